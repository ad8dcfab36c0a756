/*
 * Opens a date or time picker as soon as it is constructed and hands the chosen text to the
 * abstract onDateSelected, which a subclass supplies. MODE_YEAR, MODE_MONTH and MODE_DAY show a
 * single-column list of years, months or days, and every other type opens DateTimePickerDialog.
 * One constructor takes an explicit pattern with start and end dates, the other takes year
 * offsets. usesPattern records which constructor ran, and showFullPicker uses it to choose the
 * dialog's configure method.
 */
package com.alnerio.apps.qualitydev.component.widget.timepicker;

import android.content.Context;

import com.alnerio.apps.qualitydev.component.widget.dialog.ListDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间选择器的入口：按类型弹出多列选择对话框或单列列表，
 * 选择结果通过 {@link #onDateSelected(String)} 回调。
 */
public abstract class TimePickerLauncher {

    /**
     * {@link #MODE_DATE}<br>
     * {@link #MODE_DATE_SECONDARY}<br>
     * {@link #MODE_MONTH_DAY}<br>
     * {@link #MODE_YEAR_MONTH}<br>
     * <p>
     * {@link #MODE_YEAR}<br>
     * {@link #MODE_MONTH}<br>
     * {@link #MODE_DAY}<br>
     */


    public static final int MODE_DATE = 0;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_DATE_SECONDARY = 1;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_YEAR_MONTH = 2;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_MONTH_DAY = 3;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_YEAR = 4;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_MONTH = 5;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_DAY = 6;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_TIME = 7;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_TIME_HIDDEN_DATE = 8;
    /**
     * @see #MODE_DATE
     */
    public static final int MODE_DATE_TIME = 9;

    /**
     * Only the pattern constructor assigns startDate, endDate and pattern, and only the offset
     * constructor assigns yearsBefore and yearsAfter.
     */
    private Context context;
    private boolean usesPattern;
    private String title;
    private String currentDate;
    private String pattern;
    private String startDate;
    private String endDate;
    private int yearsBefore;
    private int yearsAfter;
    private int type;

    public TimePickerLauncher(Context context, String title, String currentDate, String pattern, String startDate, String endDate, int type) {
        this.context = context;
        this.title = title;
        this.currentDate = currentDate;
        this.pattern = pattern;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.usesPattern = true;
        // setUpByType runs last, because it opens a dialog from the fields set above.
        setUpByType();
    }

    public TimePickerLauncher(Context context, String title, String currentDate, int yearsBefore, int yearsAfter, int type) {
        this.context = context;
        this.title = title;
        this.currentDate = currentDate;
        this.yearsBefore = yearsBefore;
        this.yearsAfter = yearsAfter;
        this.type = type;
        this.usesPattern = false;
        setUpByType();
    }

    /**
     * The start and end years are parsed on every call but read only by MODE_YEAR, whose list runs
     * from the year of startDate to the year of endDate.
     */
    private void setUpByType() {
        Date startDateU = DateUtil.parseDate(startDate, DateUtil.DATE_FORMAT);
        Date endDateU = DateUtil.parseDate(endDate, DateUtil.DATE_FORMAT);
        int startYearU = DateUtil.getCalendarField(startDateU, Calendar.YEAR);
        int endYearU = DateUtil.getCalendarField(endDateU, Calendar.YEAR);
        // The date modes, the time modes and unknown types all take the same path;
        // DateTimePickerDialog picks its wheels from the type itself.
        switch (type) {
            case MODE_DATE:
            case MODE_DATE_SECONDARY:
            case MODE_YEAR_MONTH:
            case MODE_MONTH_DAY:
                showFullPicker();
                break;
            case MODE_TIME:
            case MODE_TIME_HIDDEN_DATE:
            case MODE_DATE_TIME:
                showFullPicker();
                break;
            case MODE_YEAR:
                showSingleColumn(PickerDataProvider.yearRange(startYearU, endYearU), "年");
                break;
            case MODE_MONTH:
                showSingleColumn(PickerDataProvider.monthRange(), "月");
                break;
            case MODE_DAY:
                showSingleColumn(PickerDataProvider.dayRange(), "日");
                break;
            default:
                // 默认显示完整日期选择器
                showFullPicker();
                break;
        }
    }

    /**
     * 显示完整的日期时间选择器
     */
    private void showFullPicker() {
        // usesPattern picks configureFromDates with the stored pattern and range, or
        // configureFromOffsets with the offsets; each branch shows its dialog right after
        // configuring it.
        if (usesPattern) {
            DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(context);
            dateTimePickerDialog.configureFromDates(title, currentDate, pattern, startDate, endDate, type, new DateTimePickerDialog.OnPickListener() {
                @Override
                public void onPicked(String selectedTime) {
                    onDateSelected(selectedTime);
                }
            });
            dateTimePickerDialog.show();
        } else {
            DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(context);
            // usesPattern is always false in this branch, so the dialog's useDateRange is false
            // and its year list comes from the offsets.
            dateTimePickerDialog.configureFromOffsets(title, currentDate, yearsBefore, yearsAfter, type, usesPattern, new DateTimePickerDialog.OnPickListener() {
                @Override
                public void onPicked(String selectedTime) {
                    onDateSelected(selectedTime);
                }
            });
            dateTimePickerDialog.show();
        }
    }

    /**
     * Items are shown as their own text. On selection the unit suffix is removed, so an item "5日"
     * with suffix 日 reaches onDateSelected as "5".
     */
    private void showSingleColumn(List<String> items, final String suffix) {
        ListDialog dialog = new ListDialog(context, items) {

            @Override
            public String itemText(Object item) {
                return toText((String) item);
            }

            @Override
            public void onItemSelected(Object item, int index) {
                selectItem((String) item, index);
            }

            public void selectItem(String item, int index) {
                TimePickerLauncher.this.onDateSelected(toText(item).replace(suffix, ""));
            }

            public String toText(String item) {
                return String.valueOf(item);
            }
        };
        dialog.show();
    }

    /**
     * Receives either the full date-time text from DateTimePickerDialog, ending in ":00", or the
     * bare number from the single-column list.
     */
    public abstract void onDateSelected(String timeText);
}
