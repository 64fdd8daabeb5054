package net.galtenex.kkkc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.galtenex.kkkc.activity.search_End;
import net.galtenex.kkkc.activity.search_Start;
import net.galtenex.kkkc.presenter.implement.RequestridePresenter;
import net.galtenex.kkkc.presenter.view.IRequestrideView;

/**
 * The "request to ride along" dialog of a shared ride, made by its Builder.
 */
public class CustomDialog2 extends Dialog {

    public CustomDialog2(Context context) {
        super(context);
    }

    /**
     * Builds the dialog for one ride. It shows the date and the start and end addresses, and has a
     * field for the number of seats. Tapping the start or end address opens search_Start or
     * search_End from the activity, with request code 1 or 2. The activity's onActivityResult then
     * passes the picked address, and later its coordinates, back through the setters. Each setter
     * changes both the text on screen and the value that is sent.
     * <p>
     * There are two buttons, in the order positive then negative, and each shows the caller's text.
     * The negative button sends the request, and the positive one closes the dialog. The only
     * caller passes "取消" as the positive text and "确定" as the negative text, so its buttons read
     * 取消 and 确定. Sending needs a seat count: with an empty field a toast asks for one and the
     * dialog stays open. Otherwise RequestridePresenter sends the ride id, the seat count, both
     * addresses and the coordinates, with uid and sid from the preferences, and the dialog closes.
     * The activity must implement IRequestrideView, which receives the answer. A listener given to
     * a set...Button method replaces that button's own action.
     */
    public static class Builder {
        private final Activity activity;
        private final String pincheId;
        private final String date;
        private String startLat;
        private String startLon;
        private String startAddress;
        private String endLat;
        private String endLon;
        private String endAddress;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private TextView startView;
        private TextView endView;

        public Builder(Activity activity, String pincheId, String startLat, String startLon, String startAddress,
                       String endLat, String endLon, String endAddress, String date) {
            this.activity = activity;
            this.pincheId = pincheId;
            this.startLat = startLat;
            this.startLon = startLon;
            this.startAddress = startAddress;
            this.endLat = endLat;
            this.endLon = endLon;
            this.endAddress = endAddress;
            this.date = date;
        }

        /** The button that closes the dialog. */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** The button that sends the request. */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
            if (startView != null) {
                startView.setText("起点：" + text(startAddress));
            }
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
            if (endView != null) {
                endView.setText("终点：" + text(endAddress));
            }
        }

        /** The same as setStartAddress. */
        public void setStart_address(String startAddress) {
            setStartAddress(startAddress);
        }

        /** The same as setEndAddress. */
        public void setEnd_address(String endAddress) {
            setEndAddress(endAddress);
        }

        public void setStart_lat(String startLat) {
            this.startLat = startLat;
        }

        public void setStart_lon(String startLon) {
            this.startLon = startLon;
        }

        public void setEnd_lat(String endLat) {
            this.endLat = endLat;
        }

        public void setEnd_lon(String endLon) {
            this.endLon = endLon;
        }

        /** Builds the dialog; the caller shows it. */
        public CustomDialog2 create() {
            final CustomDialog2 dialog = new CustomDialog2(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = dp(16);

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setMinimumWidth(dp(280));

            TextView title = row(root, "请求同行");
            title.setTextSize(18);
            row(root, "时间：" + text(date));
            startView = row(root, "");
            setStartAddress(startAddress);
            startView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivityForResult(new Intent(activity, search_Start.class), 1);
                }
            });
            endView = row(root, "");
            setEndAddress(endAddress);
            endView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivityForResult(new Intent(activity, search_End.class), 2);
                }
            });
            final EditText seats = new EditText(activity);
            seats.setHint("请输入座位数");
            seats.setInputType(InputType.TYPE_CLASS_NUMBER);
            seats.setSingleLine(true);
            root.addView(seats);

            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setPadding(0, pad, 0, 0);
            Button positive = button(buttons, positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            Button negative = button(buttons, negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        request(dialog, seats.getText().toString());
                    }
                }
            });
            root.addView(buttons);

            dialog.setContentView(root);
            return dialog;
        }

        /** Sends the request with the current values, unless num is empty. */
        private void request(Dialog dialog, String num) {
            if (StringUtils.isEmpty(num)) {
                ToastUtil.getNormalToast(activity, "请输入座位数");
                return;
            }
            new RequestridePresenter(activity, (IRequestrideView) activity).requestrideAsyncTask(
                    PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),
                    pincheId, num, startAddress, endAddress, startLon, startLat, endLon, endLat);
            dialog.dismiss();
        }

        private TextView row(LinearLayout parent, String text) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextSize(15);
            view.setPadding(0, dp(8), 0, dp(8));
            parent.addView(view);
            return view;
        }

        private Button button(LinearLayout parent, String text) {
            Button view = new Button(activity);
            view.setText(text);
            parent.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return view;
        }

        private int dp(int dp) {
            return Math.round(dp * activity.getResources().getDisplayMetrics().density);
        }

        /** null shows as nothing, for values the ride detail has not loaded yet. */
        private static String text(String s) {
            return s == null ? "" : s;
        }
    }
}
