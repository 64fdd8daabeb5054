/*
 * Contract the picker's views use to report day and year picks, read the selection and year
 * limits, and request vibration.
 */
package net.galtenex.kkkc.util.datetimepicker.com.fourmob.datetimepicker.date;

interface DatePickerController
{
	void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);

	void onDayOfMonthSelected(int year, int month, int day);

	void onYearSelected(int year);

	SimpleMonthAdapter.CalendarDay getSelectedDay();

	int getMinYear();

	int getMaxYear();

	int getFirstDayOfWeek();

	void tryVibrate();
}
