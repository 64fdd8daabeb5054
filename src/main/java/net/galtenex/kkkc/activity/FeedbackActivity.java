/*
 * Collects feedback text and a phone number, validates them, and submits them through
 * FeedbookPresenter. onCreate binds the views and registers the activity as the button's click
 * listener. viewClick checks that the text is not empty and that the phone passes
 * StringUtils.isMobileNO, then starts the request. The response callback reports the result in a
 * toast.
 */
package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.FeedbookPresenter;
import net.galtenex.kkkc.presenter.view.IFeedbookView;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.feedback_edittext)
    EditText feedbackEdittext;
    @Bind(R.id.feedback_button)
    Button feedbackButton;
    @Bind(R.id.feedback_phone)
    EditText feedbackPhone;
    FeedbookPresenter feedbookPresenter;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
         setTitle("意见反馈", "", false, 0, null);
        // The activity itself is passed as the listener, and viewClick holds the submit logic.
        feedbackButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    /**
     * v is ignored, so every call validates and submits. The checks run in order: empty feedback
     * text is reported before a bad phone number, and only input that passes both reaches the
     * presenter.
     */
    @Override
    public void viewClick(View v) {
        String text = feedbackEdittext.getText().toString();
        String phone = feedbackPhone.getText().toString();
        if(StringUtils.isEmpty(text)){
            ToastUtil.getNormalToast(getBaseContext(),"请输入反馈信息");
        }else if(!StringUtils.isMobileNO(phone)){
            ToastUtil.getNormalToast(getBaseContext(),"手机号码格式错误");
        }else{
            feedbookPresenter = new FeedbookPresenter(FeedbackActivity.this, new IFeedbookView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getNormalToast(getBaseContext(),"反馈失败！");
                }

                @Override
                public void onFeedbookStart(@NonNull RegisterBean call) {
                    if (call.getSucceed()==1){
                        ToastUtil.getNormalToast(getBaseContext(),"反馈成功！");
                    }else{
                        ToastUtil.getNormalToast(getBaseContext(),"请求出现问题");

                    }
                    // The screen closes after any response that reaches this callback, success or
                    // not, while onAccessTokenError leaves it open.
                    finish();
                }
            });
            feedbookPresenter.feedbookAsyncTask(text,phone);
        }
    }
}
