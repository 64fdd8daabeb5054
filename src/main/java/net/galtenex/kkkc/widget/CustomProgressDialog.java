package net.galtenex.kkkc.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog per presenter, reused for every request: createDialog shows it,
 * stopProgressDialog closes it; both are safe to repeat.
 */
public class CustomProgressDialog {

    private final Context context;
    private ProgressDialog dialog;

    public CustomProgressDialog(Context context) {
        this.context = context;
    }

    public void createDialog(Context c) {
        if (dialog == null) {
            dialog = new ProgressDialog(c != null ? c : context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stopProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
