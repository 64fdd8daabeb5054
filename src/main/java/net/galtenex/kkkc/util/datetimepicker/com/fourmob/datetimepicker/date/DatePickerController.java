package net.galtenex.kkkc.util.datetimepicker.com.fourmob.datetimepicker.date;

/**
 * The date picker views use these callbacks to report a selection and these getters to read
 * limits.
 */
interface DatePickerController
{
	void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener paramOnDateChangedListener);

	void onDayOfMonthSelected(int paramInt1, int paramInt2, int paramInt3);

	void onYearSelected(int paramInt);

	SimpleMonthAdapter.CalendarDay getSelectedDay();

	int getMinYear();

	int getMaxYear();

	int getFirstDayOfWeek();

	void tryVibrate();
}
