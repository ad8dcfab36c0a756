package com.alnerio.apps.qualitydev.component.widget.timechoose;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentDate;
import com.alnerio.apps.qualitydev.component.toast.AppInfo;
import com.alnerio.apps.qualitydev.component.widget.timepicker.PickerDataProvider;
import com.alnerio.apps.qualitydev.component.widget.timepicker.TimePickerDateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 时间选择器*/
public class DateTimePickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView titleView;
    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker dayPicker;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;
    private Button okButton;
    private Button cancelButton;

    /**
     * Raw value from the data source, with 周 replaced by 星期 before it is parsed with dateFormat.
     */
    private String dateValue;
    private String dateFormatPattern;
    private String minDateText;
    private String maxDateText;
    /**
     * Holds one of the TYPE_ constants and only affects which wheels applyTypeVisibility shows. An
     * unlisted value falls back to the year-month-day layout.
     */
    private int dateType;

    /**
     * Parses dateValue and both bound texts, and formats the title. It stays null until
     * initDateValues runs, which happens only when a data source was given.
     */
    private SimpleDateFormat dateFormat;

    /**
     * selectedMonth is 1-based (Calendar.MONTH + 1) so it matches the "月" labels, which run from 1
     * to 12.
     */
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    /**
     * The bounds use the same 1-based month. refreshWheelRanges reads them only by comparing them
     * with the current wheel labels.
     */
    private int minYear, minMonth, minDay, minHour, minMinute;
    private int maxYear, maxMonth, maxDay, maxHour, maxMinute;

    /**
     * One listener is shared by all five wheels, so a change on any wheel recomputes every
     * dependent range, not just the wheels below it.
     */
    private WheelPicker.OnItemSelectedListener itemSelectedListener = new WheelPicker.OnItemSelectedListener() {
        @Override
        public void onItemSelected(WheelPicker picker, Object data, int position) {
            refreshWheelRanges();
        }
    };

    private DateSelectListener callback;

    /**
     * The views are inflated before the data is read, because initDateValues ends in
     * populateWheels, which writes to the pickers. With a null dataSource the wheels are never
     * filled and callback stays null, so OK only dismisses.
     */
    public DateTimePickerDialog(Context context, final ComponentDate dataSource, final DateSelectListener callback) {
        super(context, R.style.dialog_time_pick);
        this.context = context;

        initViews();

        if(dataSource != null) {
            this.dateValue = dataSource.getValue();
            if(!TextUtils.isEmpty(this.dateValue))
                this.dateValue = this.dateValue.replace("周", "星期");
            this.dateFormatPattern = dataSource.getDateFormat();
            this.minDateText = dataSource.getMinDate();
            this.maxDateText = dataSource.getMaxDate();
            this.dateType = dataSource.getDateType();

            // The listener is stored only inside the non-null branch.
            this.callback = callback;

            initDateValues();
        }
    }

    private void initDateValues() {
        // A null pattern falls back to the shared TimePickerDateUtil.dateFormat. A given pattern
        // is parsed with Locale.CHINA.
        this.dateFormat = dateFormatPattern == null
                ? TimePickerDateUtil.dateFormat
                : new SimpleDateFormat(dateFormatPattern, Locale.CHINA);

        // 1. 初始化显示时间
        Date startDate = TimePickerDateUtil.parseDate(dateValue, dateFormat);
        // An empty or unparseable value makes the picker start at the current moment.
        if (startDate == null) startDate = new Date();
        selectedYear = TimePickerDateUtil.getCalendarField(startDate, Calendar.YEAR);
        selectedMonth = TimePickerDateUtil.getCalendarField(startDate, Calendar.MONTH) + 1;
        selectedDay = TimePickerDateUtil.getCalendarField(startDate, Calendar.DAY_OF_MONTH);
        selectedHour = TimePickerDateUtil.getCalendarField(startDate, Calendar.HOUR_OF_DAY);
        selectedMinute = TimePickerDateUtil.getCalendarField(startDate, Calendar.MINUTE);
        LoggerChannels.baseChannel.log("初始化选中时间值%s %s %s %s %s", selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);

        // 2. 设置最大最小时间
        if (!TextUtils.isEmpty(minDateText) && !TextUtils.isEmpty(maxDateText)) {
            // Bounds are used only when both texts are non-empty. If only one is given, the
            // default range below applies and the given bound is ignored.
            Date maxDate = TimePickerDateUtil.parseDate(maxDateText, dateFormat);
            Date minDate = TimePickerDateUtil.parseDate(minDateText, dateFormat);

            // An unparseable bound becomes the current moment. An invalid min with a valid later
            // max therefore gives a range that starts now.
            if (minDate == null) minDate = new Date();
            if (maxDate == null) maxDate = new Date();

            minYear = TimePickerDateUtil.getCalendarField(minDate, Calendar.YEAR);
            maxYear = TimePickerDateUtil.getCalendarField(maxDate, Calendar.YEAR);
            minMonth = TimePickerDateUtil.getCalendarField(minDate, Calendar.MONTH) + 1;
            maxMonth = TimePickerDateUtil.getCalendarField(maxDate, Calendar.MONTH) + 1;
            minDay = TimePickerDateUtil.getCalendarField(minDate, Calendar.DAY_OF_MONTH);
            maxDay = TimePickerDateUtil.getCalendarField(maxDate, Calendar.DAY_OF_MONTH);
            minHour = TimePickerDateUtil.getCalendarField(minDate, Calendar.HOUR_OF_DAY);
            maxHour = TimePickerDateUtil.getCalendarField(maxDate, Calendar.HOUR_OF_DAY);
            minMinute = TimePickerDateUtil.getCalendarField(minDate, Calendar.MINUTE);
            maxMinute = TimePickerDateUtil.getCalendarField(maxDate, Calendar.MINUTE);
        } else {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Default range: if the current year is Y, the year wheel holds Y-5 through Y+12,
            // which is 18 entries, with full months, days, hours and minutes.
            minYear = year - 5; minMonth = 1; minDay = 1; minHour = 0; minMinute = 0;
            maxYear = year + 12; maxMonth = 12; maxDay = 31; maxHour = 23; maxMinute = 59;
        }
        LoggerChannels.baseChannel.log("最大时间值 %s %s %s %s %s", maxYear, maxMonth, maxDay, maxHour, maxMinute);
        LoggerChannels.baseChannel.log("最小时间值 %s %s %s %s %s", minYear, minMonth, minDay, minHour, minMinute);

        // Runs last, once all selected and bound fields are set, because refreshWheelRanges
        // compares labels against them.
        populateWheels();
    }

    /** 初始化View*/
    private void initViews(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picker_choose, null);
        this.setContentView(view);
        // Touching outside the dialog cancels it without calling the listener.
        this.setCanceledOnTouchOutside(true);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        hourPicker = (WheelPicker) view.findViewById(R.id.hour_view);
        minutePicker = (WheelPicker) view.findViewById(R.id.min_view);
        yearPicker = (WheelPicker) view.findViewById(R.id.year_view);
        monthPicker = (WheelPicker) view.findViewById(R.id.month_view);
        dayPicker = (WheelPicker) view.findViewById(R.id.day_view);

        yearPicker.setOnItemSelectedListener(itemSelectedListener);
        monthPicker.setOnItemSelectedListener(itemSelectedListener);
        dayPicker.setOnItemSelectedListener(itemSelectedListener);
        hourPicker.setOnItemSelectedListener(itemSelectedListener);
        minutePicker.setOnItemSelectedListener(itemSelectedListener);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Pins the dialog to the bottom. The window is widened to the screen width only when the
        // context is an Activity, since AppInfo.getScreenWidth needs one.
        getWindow().getAttributes().gravity = Gravity.NO_GRAVITY | Gravity.BOTTOM;
        if (context instanceof Activity) {
            getWindow().getAttributes().width = AppInfo.getScreenWidth((Activity)context);
        }
    }

    /** 给wheel填充数据*/
    private void populateWheels() {
        // Visibility is set first. Hidden wheels are still filled and still feed getSelectedDate.
        applyTypeVisibility();

        List<String> years = new ArrayList<String>();
        for (int year = minYear; year <= maxYear; year++) {
            years.add(year + "年");
        }

        List<String> months = new ArrayList<String>();
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
        }

        // Every day wheel starts with 31 entries. refreshWheelRanges later trims it to the real
        // length of the selected month and to the bounds.
        List<String> days = new ArrayList<String>();
        for (int day = 1; day <= 31; day++) {
            days.add(day + "日");
        }

        List<String> hours = new ArrayList<String>();
        for (int hour = 0; hour <= 23; hour++) {
            // Hour and minute labels are zero-padded to two digits, such as "07时". The
            // setSelectedItem calls and the comparisons in refreshWheelRanges must build labels
            // with the same padding.
            hours.add(hour < 10 ? "0" + hour + "时" : hour + "时");
        }

        List<String> mins = new ArrayList<String>();
        for (int min = 0; min <= 59; min++) {
            mins.add(min < 10 ? "0" + min + "分" : min + "分");
        }

        yearPicker.setData(years);
        monthPicker.setData(months);
        dayPicker.setData(days);
        hourPicker.setData(hours);
        minutePicker.setData(mins);

        // Selections are applied from the top wheel down, with a refresh before and after each
        // one. Each lower wheel's list is then narrowed by the already chosen higher wheels before
        // its own value is picked, e.g. the month list reflects the selected year before
        // selectedMonth is applied.
        refreshWheelRanges();
        yearPicker.setSelectedItem(selectedYear + "年", false);
        refreshWheelRanges();
        monthPicker.setSelectedItem(selectedMonth + "月", false);
        refreshWheelRanges();
        dayPicker.setSelectedItem(selectedDay + "日", false);
        refreshWheelRanges();
        hourPicker.setSelectedItem(selectedHour < 10 ? "0" + selectedHour + "时" : selectedHour + "时", false);
        refreshWheelRanges();
        minutePicker.setSelectedItem(selectedMinute < 10 ? "0" + selectedMinute + "分" : selectedMinute + "分", false);
        refreshWheelRanges();
    }

    void setPickerVisibility(int yearVisibility, int monthVisibility, int dayVisibility, int hourVisibility, int minuteVisibility) {
        yearPicker.setVisibility(yearVisibility);
        monthPicker.setVisibility(monthVisibility);
        dayPicker.setVisibility(dayVisibility);
        hourPicker.setVisibility(hourVisibility);
        minutePicker.setVisibility(minuteVisibility);
    }

    /**
     * TYPE_DATE_ALT, TYPE_DATE_DEFAULT and unknown types give the same year-month-day layout.
     */
    private void applyTypeVisibility() {
        switch (dateType) {
            case TYPE_DATE_ALT:
            case TYPE_DATE_DEFAULT:
                setPickerVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case TYPE_YEAR_MONTH:
                setPickerVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case TYPE_MONTH_DAY:
                setPickerVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case TYPE_YEAR:
                setPickerVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case TYPE_MONTH:
                setPickerVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case TYPE_DAY:
                setPickerVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case TYPE_MONTH_DAY_TIME:
                setPickerVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case TYPE_TIME:
                setPickerVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                break;
            case TYPE_DATE_TIME:
                setPickerVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            default:
                setPickerVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        }
    }

    /** 根据当前的年月，更新日期数量限制*/
    private void refreshWheelRanges() {
        // month
        if (yearPicker.getCurrentItemString().equals(minYear + "年")) {
            // On the minimum year the months start at minMonth and end at maxMonth only if min and
            // max share a year, otherwise at 12. Example: minMonth 10 and maxMonth 3 in different
            // years give 10–12 on the min year, 1–3 on the max year and 1–12 between them.
            monthPicker.setData(PickerDataProvider.rangeItems(monthPicker.getData(), minMonth, minYear == maxYear ? maxMonth : 12, "月"));
        } else if (yearPicker.getCurrentItemString().equals(maxYear + "年")) {
            monthPicker.setData(PickerDataProvider.rangeItems(monthPicker.getData(), 1, maxMonth, "月"));
        } else {
            monthPicker.setData(PickerDataProvider.rangeItems(monthPicker.getData(), 1, 12, "月"));
        }

        // day
        if (yearPicker.getCurrentItemString().equals(minYear + "年")
                && monthPicker.getCurrentItemString().equals(minMonth + "月")) {
            // daysOfMonth gives the real day list for the selected year and month. Its size is the
            // upper limit on the min month unless the min and max months are the same. Example:
            // minDay 20 in a 30-day month gives 20–30.
            List<String> items = PickerDataProvider.daysOfMonth(dayPicker.getData(),
                    yearPicker.getCurrentItemString().replace("年", ""), monthPicker.getCurrentItemString().replace("月", ""));
            dayPicker.setData(PickerDataProvider.rangeItems(dayPicker.getData(), minDay,
                    minYear == maxYear && minMonth == maxMonth ? maxDay : items.size(), "日"));
        } else if (yearPicker.getCurrentItemString().equals(maxYear + "年")
                && monthPicker.getCurrentItemString().equals(maxMonth + "月")){
            dayPicker.setData(PickerDataProvider.rangeItems(dayPicker.getData(), 1, maxDay, "日"));
        } else {
            // An unbounded month still needs daysOfMonth so that, for example, a 28- or 29-day
            // February does not offer days 30 and 31.
            dayPicker.setData(PickerDataProvider.daysOfMonth(dayPicker.getData(),
                    yearPicker.getCurrentItemString().replace("年", ""), monthPicker.getCurrentItemString().replace("月", ""))
            );
        }

        // hour
        if (yearPicker.getCurrentItemString().equals(minYear + "年")
                && monthPicker.getCurrentItemString().equals(minMonth + "月")
                && dayPicker.getCurrentItemString().equals(minDay + "日")) {
            // Day labels are not padded, so they are compared as minDay + "日". Hours start at
            // minHour and end at maxHour only when min and max fall on the same day.
            hourPicker.setData(PickerDataProvider.paddedRangeItems(hourPicker.getData(), minHour,
                    minYear == maxYear && minMonth == maxMonth && minDay == maxDay ? maxHour : 23, "时"));
        } else if (yearPicker.getCurrentItemString().equals(maxYear + "年")
                && monthPicker.getCurrentItemString().equals(maxMonth + "月")
                && dayPicker.getCurrentItemString().equals(maxDay + "日")){
            hourPicker.setData(PickerDataProvider.paddedRangeItems(hourPicker.getData(), 0, maxHour, "时"));
        } else {
            hourPicker.setData(PickerDataProvider.paddedRangeItems(hourPicker.getData(), 0, 23, "时"));
        }

        // min
        if (yearPicker.getCurrentItemString().equals(minYear + "年")
                && monthPicker.getCurrentItemString().equals(minMonth + "月")
                && dayPicker.getCurrentItemString().equals(minDay + "日")
                && hourPicker.getCurrentItemString().equals((minHour < 10 ? "0" + minHour : "" + minHour) + "时")) {
            minutePicker.setData(PickerDataProvider.paddedRangeItems(minutePicker.getData(), minMinute,
                    minYear == maxYear && minMonth == maxMonth && minDay == maxDay && minHour == maxHour ? maxMinute : 59, "分"));
        } else if (yearPicker.getCurrentItemString().equals(maxYear + "年")
                && monthPicker.getCurrentItemString().equals(maxMonth + "月")
                && dayPicker.getCurrentItemString().equals(maxDay + "日")
                && hourPicker.getCurrentItemString().equals((maxHour < 10 ? "0" + maxHour : "" + maxHour) + "时")){
            minutePicker.setData(PickerDataProvider.paddedRangeItems(minutePicker.getData(), 0, maxMinute, "分"));
        } else {
            minutePicker.setData(PickerDataProvider.paddedRangeItems(minutePicker.getData(), 0, 59, "分"));
        }

        // The title tracks the wheels, formatted with the caller's dateFormat rather than the
        // fixed format getSelectedDate parses with.
        titleView.setText(TimePickerDateUtil.formatDate(getSelectedDate(), dateFormat));
    }

    /** 当前选中的日期*/
    public Date getSelectedDate(){
        // Strips the unit suffix from each label and joins the values as year-month-day
        // hour:minute plus ":00" seconds, then parses with fullDateTimeFormat. Labels "5日", "07时"
        // and "09分" give "…-5 07:09:00". Hidden wheels are included, so TYPE_TIME still carries
        // the hidden year, month and day.
        return TimePickerDateUtil.parseDate(yearPicker.getCurrentItemString().replace(
                "年", "") + "-" + monthPicker.getCurrentItemString().replace("月", "") + "-" + dayPicker.getCurrentItemString().replace("日", "")
                + " " + hourPicker.getCurrentItemString().replace("时", "") +":" + minutePicker.getCurrentItemString().replace("分", "")
                + ":00", TimePickerDateUtil.fullDateTimeFormat);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                Date selected = getSelectedDate();
                // If the labels fail to parse, the current moment is reported instead, so the
                // listener never gets null.
                if (selected == null) selected = new Date();
                // The listener runs before dismiss, while the dialog is still showing.
                if (callback != null) callback.onDateSelected(selected);
                LoggerChannels.baseChannel.log("日期选择结果：%s", selected.toLocaleString());

                dismiss();

                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    String placeholder = "";

    /**
     * Gets the chosen date on OK. The date is never null, and cancelling never reaches this
     * listener.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

    /** 日期类型*/
    public static final int TYPE_DATE_DEFAULT = 0;
    /**
     * Same wheel layout as TYPE_DATE_DEFAULT.
     */
    public static final int TYPE_DATE_ALT = 1;
    public static final int TYPE_YEAR_MONTH = 2;
    public static final int TYPE_MONTH_DAY = 3;
    public static final int TYPE_YEAR = 4;
    public static final int TYPE_MONTH = 5;
    public static final int TYPE_DAY = 6;
    /**
     * Shows month, day, hour and minute. The hidden year wheel still sets the year in
     * getSelectedDate and in the range checks.
     */
    public static final int TYPE_MONTH_DAY_TIME = 7;
    public static final int TYPE_TIME = 8;
    public static final int TYPE_DATE_TIME = 9;
}
