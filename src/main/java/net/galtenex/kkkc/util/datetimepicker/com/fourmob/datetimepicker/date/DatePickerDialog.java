package net.galtenex.kkkc.util.datetimepicker.com.fourmob.datetimepicker.date;

/**
 * Stand-in for the fourmob date picker's DatePickerDialog, of which only DatePickerController's
 * listener type is used. No screen uses this date picker.
 */
public class DatePickerDialog {

    /** Listener type that DatePickerController.registerOnDateChangedListener takes. */
    public interface OnDateChangedListener {
    }
}
