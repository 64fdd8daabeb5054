package net.galtenex.kkkc.util.datetimepicker.com.fourmob.datetimepicker.date;

/**
 * Stand-in for the fourmob date picker's SimpleMonthAdapter, of which only the day type that
 * DatePickerController.getSelectedDay returns is used. No screen uses this date picker.
 */
public class SimpleMonthAdapter {

    /** A selected day; DatePickerController only names the type. */
    public static class CalendarDay {
    }
}
