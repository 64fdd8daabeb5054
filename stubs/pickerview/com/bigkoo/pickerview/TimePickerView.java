package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the bigkoo Android-PickerView 2.x TimePickerView, written from its callers in this
 * app: a dialog with five NumberPickers (year, month 1-12, day, hour 0-23, minute 0-59; tagged
 * "year", "month", "day", "hour", "minute") and an OK button (BUTTON_POSITIVE) that hands the
 * chosen time, with zero seconds, to the OnTimeSelectListener. Cancel (BUTTON_NEGATIVE) only
 * closes. The pickers start at the current time and keep the last choice between shows. Years run
 * from ten years back to ten years ahead.
 */
public class TimePickerView {

    /**
     * Which fields are picked. Only ALL (date and time) is used.
     */
    public enum Type {
        ALL
    }

    /**
     * Receives the chosen time when the dialog is confirmed.
     */
    public interface OnTimeSelectListener {

        void onTimeSelect(Date date);
    }

    private final AlertDialog dialog;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        yearPicker = createPicker(context, "year", year - 10, year + 10, year);
        monthPicker = createPicker(context, "month", 1, 12, now.get(Calendar.MONTH) + 1);
        dayPicker = createPicker(context, "day", 1, now.getActualMaximum(Calendar.DAY_OF_MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        hourPicker = createPicker(context, "hour", 0, 23, now.get(Calendar.HOUR_OF_DAY));
        minutePicker = createPicker(context, "minute", 0, 59, now.get(Calendar.MINUTE));

        // The number of days follows the chosen year and month.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(monthChange);
        monthPicker.setOnValueChangedListener(monthChange);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = {yearPicker, monthPicker, dayPicker, hourPicker, minutePicker};
        for (NumberPicker picker : pickers) {
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (onTimeSelectListener != null) {
                            onTimeSelectListener.onTimeSelect(getSelectedDate());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static NumberPicker createPicker(Context context, String tag, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return v < 10 ? "0" + v : String.valueOf(v);
            }
        });
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // setMaxValue clamps the current value when it is past the new end.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1,
                hourPicker.getValue(), minutePicker.getValue(), 0);
        // The day is set last so it is checked against the chosen month.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(),
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    /**
     * Shows the dialog.
     */
    public void show() {
        dialog.show();
    }
}
