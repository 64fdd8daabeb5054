package net.galtenex.kkkc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.galtenex.kkkc.R;

/**
 * Base of the app's screens. Every click of a view that registers the activity as its listener
 * goes to viewClick. setTitle fills the title bar (layout title_bar) once the content is set.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public abstract void initView();

    public abstract void viewClick(View v);

    @Override
    public void onClick(View v) {
        viewClick(v);
    }

    /**
     * Fills the title bar of the current layout. Its back view closes the screen; an empty right
     * text, showRightIcon false or a null listener leave the right side hidden.
     */
    public void setTitle(String title, String rightText, boolean showRightIcon, int rightIconRes,
                         View.OnClickListener rightListener) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null && rightText != null && rightText.length() > 0) {
            tvRight.setText(rightText);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(rightListener);
        }
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        if (ivRight != null && showRightIcon) {
            ivRight.setImageResource(rightIconRes);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setOnClickListener(rightListener);
        }
    }
}
