/*
 * Shows the About screen, whose rows open the introduction, process, menu detail and feedback
 * screens, or show a toast saying the version is current. ButterKnife binds the rows and sends
 * their clicks to onClick, which picks the action by view id.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;

/**
 * 关于咔咔界面
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.layout_about) LinearLayout layoutAbout;
    @Bind(R.id.layout_bitcar) LinearLayout layoutBitcar;
    @Bind(R.id.layout_menu) LinearLayout layoutMenu;
    @Bind(R.id.layout_feedback) LinearLayout layoutFeedback;
    @Bind(R.id.layout_version) LinearLayout layoutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // bind has to run after setContentView so that the row ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("关于咔咔快车","",false,0,null);
    }



    @OnClick({R.id.layout_about,R.id.layout_bitcar,R.id.layout_menu,R.id.layout_feedback,R.id.layout_version})
    @Override
    public void onClick(View v) {
        // An id outside the @OnClick set matches no case and does nothing.
        switch (v.getId()){
            case R.id.layout_about:
                startActivity(new Intent(AboutActivity.this,AboutKKKCActivity.class));
                break;
            case R.id.layout_bitcar:
                startActivity(new Intent(AboutActivity.this, BitCarProcessActivity.class));
                break;
            case R.id.layout_menu:
                startActivity(new Intent(AboutActivity.this, MenuDetialActivity.class));
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(AboutActivity.this, FeedbackActivity.class));
                break;
            case R.id.layout_version:
                Toast.makeText(this,"已是最新版本",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * initView and viewClick stay empty because this screen handles its clicks through the
     * ButterKnife-bound onClick instead.
     */
    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
}
