package net.galtenex.kkkc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that can keep touches from its children. With the flag set it takes every touch
 * itself, so the views inside cannot be used; cleared (the start state) touches pass through.
 */
public class InterceptLinearLayout extends LinearLayout {

    private boolean flag;

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return flag;
    }
}
