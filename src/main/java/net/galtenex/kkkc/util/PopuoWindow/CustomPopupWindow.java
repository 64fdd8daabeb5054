package net.galtenex.kkkc.util.PopuoWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup that slides in at the bottom of an activity, built in steps:
 * {@code new CustomPopupWindow(activity).setPopLayoutId(R.layout.x).create()}, then show() as
 * often as needed. It is as wide as the screen and as tall as its layout, takes focus (so text
 * fields in it work) and closes on a touch outside it.
 */
public class CustomPopupWindow extends PopupWindow {

    private final Activity activity;
    private int popLayoutId;

    public CustomPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public CustomPopupWindow setPopLayoutId(int popLayoutId) {
        this.popLayoutId = popLayoutId;
        return this;
    }

    /** Inflates the layout set by setPopLayoutId as the content. */
    public CustomPopupWindow create() {
        setContentView(LayoutInflater.from(activity).inflate(popLayoutId, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a touch outside close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The keyboard pushes the window up instead of covering its text fields.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this;
    }

    /** Shows the window at the bottom of the activity; does nothing while it is already showing. */
    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
