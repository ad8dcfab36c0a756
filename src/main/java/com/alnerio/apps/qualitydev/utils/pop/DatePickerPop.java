/*
 * Shows a popup date picker and reports each accepted date change immediately. It passes the date
 * to the listener as a year-month-day string followed by "000000", and also writes it into the
 * given TextView as "y-M-d". The picker view is built lazily on the first show(). It starts either
 * 18 years before today or at the passed hyphen-separated date. Both branches install the same
 * listener logic, which ignores years before 1950 or later than ten years before the current year.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerPop {

    private Activity activity;
    private PopupDialog popup;
    private TextView dateTextView;
    private DatePicker datePicker;
    /**
     * Expected as "year-month-day" separated by hyphens, with a 1-based month. An empty value
     * selects the default start date instead.
     */
    private String initialDate;
    /**
     * year, month and day hold the last accepted date as strings, with month and day zero-padded
     * to two digits. Only the change listener sets them.
     */
    private String year;
    private String month;
    private String day;
    private String dateFormat;
    private OnDateSelectedListener callback;

    public DatePickerPop(Activity activity, TextView dateTextView, String date, OnDateSelectedListener callback) {
        this.activity    = activity;
        this.dateTextView = dateTextView;
        this.initialDate = date;
        this.callback    = callback;
    }

    /**
     * Runs on the first show() only, because the constructor does not build the popup.
     */
    private void initView(){
        final View parent = activity.getWindow().getDecorView();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_date_picker, null);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        Calendar calendar = Calendar.getInstance(Locale.CANADA);

        // With no initial date, the picker opens at today's month and day, 18 years earlier.
        if (StringUtils.isEmpty(initialDate)) {
            final int currentYear = calendar.get(Calendar.YEAR);
            final int currentMonth = calendar.get(Calendar.MONTH);
            final int currentDay   = calendar.get(Calendar.DAY_OF_MONTH);

            datePicker.init(currentYear-18, currentMonth, currentDay,
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                            // A change to a year outside 1950 to (current year − 10) returns
                            // early, so no field, callback or label is updated.
                            if (year < 1950 || year > currentYear - 10) return;
                            // Re-initialises the picker with the accepted date and passes this
                            // same listener again, so later changes are still handled.
                            view.init(year, month, dayOfMonth, this);
                            DatePickerPop.this.year = String.valueOf(year);

                            // DatePicker months are 0-based, so 1 is added before padding. For
                            // example, month index 2 becomes "03".
                            if (month + 1 < 10) {
                                DatePickerPop.this.month = "0" + String.valueOf(month + 1);
                            } else {
                                DatePickerPop.this.month = String.valueOf(month + 1);
                            }

                            if (dayOfMonth < 10) {
                                DatePickerPop.this.day = "0" + String.valueOf(dayOfMonth);
                            } else {
                                DatePickerPop.this.day = String.valueOf(dayOfMonth);
                            }

                            // For example, 2001, month index 2 and day 5 produce "20010305000000".
                            DatePickerPop.this.callback.onDateSelected(DatePickerPop.this.year + DatePickerPop.this.month + DatePickerPop.this.day + "000000");
                            // Unlike the callback value, the label is not padded. The same date
                            // shows as "2001-3-5".
                            dateTextView.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth));
                        }
                    });
        }
        else{
            // "2001-3-5" splits into 2001, 3 and 5, and the picker starts at (2001, 2, 5) because
            // its month is 0-based.
            String[] dates = initialDate.split("-");
            final int currentYear = calendar.get(Calendar.YEAR);
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);

            datePicker.init(year, month-1, day,
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                            if (year < 1950 || year > currentYear - 10) return;
                            view.init(year, month, dayOfMonth, this);
                            DatePickerPop.this.year = String.valueOf(year);

                            if (month + 1 < 10) {
                                DatePickerPop.this.month = "0" + String.valueOf(month + 1);
                            } else {
                                DatePickerPop.this.month = String.valueOf(month + 1);
                            }

                            if (dayOfMonth < 10) {
                                DatePickerPop.this.day = "0" + String.valueOf(dayOfMonth);
                            } else {
                                DatePickerPop.this.day = String.valueOf(dayOfMonth);
                            }

                            DatePickerPop.this.callback.onDateSelected(DatePickerPop.this.year + DatePickerPop.this.month + DatePickerPop.this.day + "000000");
                            dateTextView.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth));
                        }
                    });
        }

        popup = PopupDialog.PopupBuilder.with(activity)
                                        .setParent(parent)
                                        .setContentView(view)
                                        .build();
    }

    /**
     * The first call builds the view. Later calls show the same popup again.
     */
    public void show(){
        if (popup == null)
            initView();

        popup.show();
    }

    public interface OnDateSelectedListener{
        void onDateSelected(String date);
    }
}
