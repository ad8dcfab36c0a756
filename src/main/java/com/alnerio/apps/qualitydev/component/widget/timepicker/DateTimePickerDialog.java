/*
 * Shows a dialog of five scroll wheels (year, month, day, hour, minute) and returns the chosen
 * moment as one text to an OnPickListener. A configure method stores the settings. initData then
 * parses the initial date and the range into selected values and item lists, and initViews
 * inflates the layout and sets up the wheels the format type needs. The year and month wheel
 * listeners rebuild the month and day lists when a selection changes, and each new list is handed
 * to its wheel at once. On OK, confirmSelection reads every wheel's current index from those
 * lists, builds the result text and dismisses the dialog.
 */
package com.alnerio.apps.qualitydev.component.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 自定义日期时间选择器，支持日期和时间选择，支持按偏移量或日期范围配置年份范围
 */
public class DateTimePickerDialog extends Dialog implements View.OnClickListener {
    private static final String MONTH_1 = "1";
    private static final String MONTH_2 = "2";
    private static final String MONTH_3 = "3";
    private static final String MONTH_4 = "4";
    private static final String MONTH_5 = "5";
    private static final String MONTH_6 = "6";
    private static final String MONTH_7 = "7";
    private static final String MONTH_8 = "8";
    private static final String MONTH_9 = "9";
    private static final String MONTH_10 = "10";
    private static final String MONTH_11 = "11";
    private static final String MONTH_12 = "12";

    /**
     * INDEX_1 through INDEX_4 are passed as the second argument of daysFrom in the month listener,
     * picked by month length: 1 for 31-day months, 2 for 30-day months, 3 for a leap February and
     * 4 for other Februaries.
     */
    private static final int INDEX_0 = 0;
    private static final int INDEX_1 = 1;
    private static final int INDEX_2 = 2;
    private static final int INDEX_3 = 3;
    private static final int INDEX_4 = 4;
    private static final int INDEX_5 = 5;
    private static final int INDEX_6 = 6;
    private static final int INDEX_7 = 7;
    private static final int INDEX_8 = 8;
    private static final int INDEX_9 = 9;

    /**
     * Used by initViews to inflate the layout; the same context is also passed to the Dialog
     * superclass.
     */
    private Context context;

    /**
     * The time modes in initViews set this to true just before setupTimeWheels, which shows and
     * fills the hour and minute wheels only when it is true.
     */
    private boolean showTime = false;
    /**
     * Starts true, and configureFromDates leaves it that way; false makes initData build the year
     * list from yearsBefore and yearsAfter instead of the range texts.
     */
    private boolean useDateRange = true;

    /**
     * initViews finds each wheel in the inflated layout; confirmSelection reads the current index
     * of all five, including any that the chosen format hides.
     */
    private LoopView yearWheel;
    private LoopView monthWheel;
    private LoopView dayWheel;
    private LoopView hourWheel;
    private LoopView minuteWheel;

    // years
    private List<String> yearList;
    /**
     * The start and end bounds are assigned only when initData parses both range texts. Otherwise
     * they keep their default 0, so a real year never equals startYear or endYear and the month
     * list is always monthRange().
     */
    private int startYear;
    private int endYear;
    // months
    private List<String> monthList;
    private int startMonth;
    private int endMonth;
    // days
    private List<String> dayList;
    private int startDay;
    private int endDay;
    // hours
    private List<String> hourList;
    // minutes
    private List<String> minuteList;

    /**
     * These texts hold wheel values without their unit suffix; lookups append 年, 月, 日, 时 or 分
     * before searching a list, and confirmSelection overwrites all five from the wheels.
     */
    private String selectedYearText;
    private String selectedMonthText;
    private String selectedDayText;
    private String selectedHourText;
    private String selectedMinuteText;
    /**
     * Numeric values taken from the initial date, with the month already one-based; after initData
     * only the year listener reads selectedYear, as a fallback when selectedYearText is empty.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    /**
     * Each flag lets a wheel listener place the next wheel on the initial value once, on its first
     * call. Later calls keep that wheel on its selected value, or move it to the first item.
     */
    private boolean monthNeedsInit = true;
    private boolean dayNeedsInit = true;

    private String title; // 标题
    private String initialDate; // 初始日期
    private String dateFormat; // 日期格式
    private String startDateText; // 开始日期
    private String endDateText; // 结束日期
    private int yearsBefore; // 向前推N年
    private int yearsAfter; // 向后推N年
    private int formatType; // 显示样式

    /**
     * Set by both configure methods and called once, from confirmSelection.
     */
    private OnPickListener listener;

    /**
     * The constructor only applies the dialog style; one of the two configure methods must run
     * before show(), since the content view, the wheels and the listener are all set there.
     */
    public DateTimePickerDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    /**
     * 使用日期字符串参数配置
     */
    public void configureFromDates(String title, String initialDate, String dateFormat,
                                   String startDateText, String endDateText, int formatType,
                                   OnPickListener listener) {
        // dateFormat only governs how initialDate is parsed; initData always parses the range
        // texts with DateUtil.DATE_FORMAT.
        this.title = title;
        this.initialDate = initialDate;
        this.dateFormat = dateFormat;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.formatType = formatType;
        this.listener = listener;
        // initData must come first, because initViews fills the wheels from the lists and selected
        // texts it builds.
        initData();
        initViews();
    }

    /**
     * 使用偏移年份参数配置
     */
    public void configureFromOffsets(String title, String initialDate,
                                     int yearsBefore, int yearsAfter, int formatType,
                                     boolean useDateRange, OnPickListener listener) {
        // This method sets neither startDateText nor endDateText. With useDateRange true and no
        // range stored earlier, initData falls back to five years before and twelve years after
        // the current year.
        this.title = title;
        this.initialDate = initialDate;
        this.yearsBefore = yearsBefore;
        this.yearsAfter = yearsAfter;
        this.formatType = formatType;
        this.useDateRange = useDateRange;
        this.listener = listener;
        initData();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Builds the selected values and the five item lists. The start and end bounds stored here
        // are later compared as text by the wheel listeners.
        Date initialDateObj = null;
        SimpleDateFormat dateFmt = null;

        // 解析初始日期
        if (!TextUtils.isEmpty(initialDate)) {
            // With no explicit pattern, the format type picks the parser: the date, year-month or
            // month-day format for those three modes, and the date-time format for every other
            // type, MODE_DATE included.
            if (TextUtils.isEmpty(dateFormat)) {
                // 根据显示样式选择日期格式
                switch (formatType) {
                    case TimePickerLauncher.MODE_DATE_SECONDARY:
                        dateFmt = DateUtil.DATE_FORMAT;
                        break;
                    case TimePickerLauncher.MODE_YEAR_MONTH:
                        dateFmt = DateUtil.YEAR_MONTH_FORMAT;
                        break;
                    case TimePickerLauncher.MODE_MONTH_DAY:
                        dateFmt = DateUtil.MONTH_DAY_FORMAT;
                        break;
                    default:
                        dateFmt = DateUtil.DATE_TIME_FORMAT;
                }
            } else {
                dateFmt = new SimpleDateFormat(dateFormat);
            }
            initialDateObj = DateUtil.parseDate(initialDate, dateFmt);
        } else {
            // An empty initial date opens the dialog on the current moment.
            initialDateObj = new Date();
        }

        // 设置当前日期
        selectedYear = DateUtil.getCalendarField(initialDateObj, Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January comes back as 0 and is stored as 1.
        selectedMonth = DateUtil.getCalendarField(initialDateObj, Calendar.MONTH) + 1;
        selectedDay = DateUtil.getCalendarField(initialDateObj, Calendar.DAY_OF_MONTH);
        selectedHour = DateUtil.getCalendarField(initialDateObj, Calendar.HOUR_OF_DAY);
        selectedMinute = DateUtil.getCalendarField(initialDateObj, Calendar.MINUTE);

        // 获取年份范围
        if (useDateRange) {
            if (!TextUtils.isEmpty(startDateText) && !TextUtils.isEmpty(endDateText)) {
                // The range texts are parsed with DATE_FORMAT whatever dateFormat says.
                Date startDate = DateUtil.parseDate(startDateText, DateUtil.DATE_FORMAT);
                Date endDate = DateUtil.parseDate(endDateText, DateUtil.DATE_FORMAT);

                startYear = DateUtil.getCalendarField(startDate, Calendar.YEAR);
                endYear = DateUtil.getCalendarField(endDate, Calendar.YEAR);
                startMonth = DateUtil.getCalendarField(startDate, Calendar.MONTH) + 1;
                endMonth = DateUtil.getCalendarField(endDate, Calendar.MONTH) + 1;
                startDay = DateUtil.getCalendarField(startDate, Calendar.DAY_OF_MONTH);
                endDay = DateUtil.getCalendarField(endDate, Calendar.DAY_OF_MONTH);

                // The day bounds are not applied here; they take effect only when the month
                // listener rebuilds the day list for the start or end month.
                yearList = PickerDataProvider.yearRange(startYear, endYear);
            } else {
                // 默认范围：当前年份前5年至后12年
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // The default span depends on the current year, not on the initial date, so an
                // initial year outside it makes the year wheel fall back to its first item.
                yearList = PickerDataProvider.yearRange(currentYear - 5, currentYear + 12);
            }
        } else {
            // 使用偏移量计算年份范围
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // For example, yearsBefore 3 and yearsAfter 2 give a range from three years before the
            // current year to two years after it; the offsets count from today, not from the
            // initial date.
            yearList = PickerDataProvider.yearRange(currentYear - yearsBefore, currentYear + yearsAfter);
        }

        // The start year is tested first; when start and end share a year its list stops at
        // endMonth.
        monthList = selectedYear == startYear ? (startYear == endYear ? PickerDataProvider.monthsFrom(startMonth).subList(0, endMonth - startMonth + 1) : PickerDataProvider.monthsFrom(startMonth)) : selectedYear == endYear ? PickerDataProvider.monthsUntil(endMonth) : PickerDataProvider.monthRange();
        // The day list starts as dayRange() whatever the initial month is; only the year and month
        // listeners rebuild it.
        dayList = PickerDataProvider.dayRange();
        hourList = PickerDataProvider.hourRange();
        minuteList = PickerDataProvider.minuteRange();

        // 设置默认选中项
        selectedYearText = "" + selectedYear;
        selectedMonthText = "" + selectedMonth;
        selectedDayText = "" + selectedDay;
        // Hours and minutes below 10 get a leading zero, so 7 becomes "07" and is searched as
        // "07时". Year, month and day stay unpadded, and findItemIndex needs an exact text match.
        if (selectedHour < 10) {
            selectedHourText = "0" + selectedHour;
        } else {
            selectedHourText = "" + selectedHour;
        }
        if (selectedMinute < 10) {
            selectedMinuteText = "0" + selectedMinute;
        } else {
            selectedMinuteText = "" + selectedMinute;
        }

        LoggerChannels.Logger.logInfo("传进来的时间 %s-%s-%s %s:%s", selectedYearText, selectedMonthText, selectedDayText, selectedHourText, selectedMinuteText);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 加载布局
        View dateTimePickerView = LayoutInflater.from(context).inflate(R.layout.dialog_pickerchoose, null);
        // 设置布局
        setContentView(dateTimePickerView);
        // Touching outside the dialog closes it without calling the listener.
        setCanceledOnTouchOutside(true);

        // 年月日时分滚轮
        yearWheel = dateTimePickerView.findViewById(R.id.year);
        // All wheels are looked up here, before any setup method runs, because the year and month
        // listeners write into the month and day wheels.
        monthWheel = dateTimePickerView.findViewById(R.id.month);
        dayWheel = dateTimePickerView.findViewById(R.id.day);
        hourWheel = dateTimePickerView.findViewById(R.id.hour);
        minuteWheel = dateTimePickerView.findViewById(R.id.min);

        // 控件
        Button btn_cancel = (Button) dateTimePickerView.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) dateTimePickerView.findViewById(R.id.btn_ok);
        TextView txtTitle = (TextView) dateTimePickerView.findViewById(R.id.txt_title);

        // Both buttons share onClick, which tells them apart by view id.
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        // 根据formatType初始化wheel
        switch (formatType) {
            // Each case sets visibility first and then fills wheels, always setting up the year
            // wheel before the month and day wheels. Hidden wheels may still be set up, since
            // confirmSelection reads a current index from every wheel whatever the mode.
            case TimePickerLauncher.MODE_DATE:
            case TimePickerLauncher.MODE_DATE_SECONDARY:
                yearWheel.setVisibility(View.VISIBLE);
                monthWheel.setVisibility(View.VISIBLE);
                dayWheel.setVisibility(View.VISIBLE);
                setupYearWheel();
                setupMonthWheel();
                setupDayWheel();
                break;
            // 显示年月样式
            case TimePickerLauncher.MODE_YEAR_MONTH:
                yearWheel.setVisibility(View.VISIBLE);
                monthWheel.setVisibility(View.VISIBLE);
                dayWheel.setVisibility(View.GONE);
                // With the day wheel hidden, the day text is fixed to "1", and this mode does not
                // call setupDayWheel.
                selectedDayText = "1";
                setupYearWheel();
                setupMonthWheel();
                break;
            // 显示月日样式
            case TimePickerLauncher.MODE_MONTH_DAY:
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.VISIBLE);
                dayWheel.setVisibility(View.VISIBLE);
                setupYearWheel();
                setupMonthWheel();
                setupDayWheel();
                break;
            case TimePickerLauncher.MODE_TIME:
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.VISIBLE);
                dayWheel.setVisibility(View.VISIBLE);
                setupYearWheel();
                setupMonthWheel();
                setupDayWheel();
                // showTime must be set before setupTimeWheels, which otherwise hides the hour and
                // minute wheels.
                showTime = true;
                setupTimeWheels();
                break;
            case TimePickerLauncher.MODE_TIME_HIDDEN_DATE:
                yearWheel.setVisibility(View.GONE);
                monthWheel.setVisibility(View.GONE);
                dayWheel.setVisibility(View.GONE);
                setupYearWheel();
                setupMonthWheel();
                setupDayWheel();
                showTime = true;
                setupTimeWheels();
                break;
            case TimePickerLauncher.MODE_DATE_TIME:
                yearWheel.setVisibility(View.VISIBLE);
                monthWheel.setVisibility(View.VISIBLE);
                dayWheel.setVisibility(View.VISIBLE);
                setupYearWheel();
                setupMonthWheel();
                setupDayWheel();
                showTime = true;
                setupTimeWheels();
                break;
            // Unknown types get the same three date wheels as MODE_DATE, and the time wheels are
            // not set up.
            default:
                yearWheel.setVisibility(View.VISIBLE);
                monthWheel.setVisibility(View.VISIBLE);
                dayWheel.setVisibility(View.VISIBLE);
                setupYearWheel();
                setupMonthWheel();
                setupDayWheel();
                break;
        }
    }

    /**
     * 设置年份选择器
     */
    private void setupYearWheel() {
        // init() follows setList, and the initial index is set after both; a year missing from the
        // list makes findItemIndex return 0, which selects the first year.
        yearWheel.setList(yearList);
        yearWheel.init();
        yearWheel.setCurrentItem(findItemIndex(yearList, selectedYearText + "年"));

        yearWheel.setListener(new LoopView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The month list is rebuilt by the same rules as in initData. The day list is then
                // sized to the current month: 29 or 28 days for month 2 depending on leap year,
                // and 31 or 30 for the others. The start and end day bounds are not applied here.
                String item = yearList.get(index);
                // 设置以前未触摸轮时的默认选定值
                if (TextUtils.isEmpty(selectedYearText)) {
                    selectedYearText = selectedYear + "";
                } else {
                    selectedYearText = item.replace("年", "");
                }
                if (selectedYearText.equals(startYear + "")) {
                    monthList = PickerDataProvider.monthsFrom(startMonth);
                    if (startYear == endYear) {
                        monthList = monthList.subList(0, endMonth - startMonth + 1);
                    }
                } else if (selectedYearText.equals(endYear + "")) {
                    monthList = PickerDataProvider.monthsUntil(endMonth);
                } else {
                    monthList = PickerDataProvider.monthRange();
                }

                // 判断是闰年还是平年
                if (!TextUtils.isEmpty(selectedMonthText) && selectedMonthText.equals("2")) {
                    // The size checks keep an existing list that already has the right length.
                    // Example: moving from a leap year to a common year with month 2 selected, a
                    // 29-entry list fails the check and is replaced by days28().
                    if (PickerDataProvider.isLeapYear(selectedYearText) && dayList.size() != 29) {
                        dayList = PickerDataProvider.days29();
                    } else if (!PickerDataProvider.isLeapYear(selectedYearText) && dayList.size() != 28) {
                        dayList = PickerDataProvider.days28();
                    }

                } else if (selectedMonthText.equals("1") || selectedMonthText.equals("3") || selectedMonthText.equals("5") || selectedMonthText.equals("7") || selectedMonthText.equals("8") || selectedMonthText.equals("10") || selectedMonthText.equals("12")) {
                    if (dayList.size() != 31) {
                        dayList = PickerDataProvider.dayRange();
                    }
                } else if (selectedMonthText.equals("4") || selectedMonthText.equals("6") || selectedMonthText.equals("9") || selectedMonthText.equals("11")) {
                    if (dayList.size() != 30) {
                        dayList = PickerDataProvider.days30();
                    }
                }

                // Both lists are replaced on every year change, and both wheels are moved to the
                // selected value, or to the first item when the new list lacks it.
                monthWheel.setList(monthList);
                dayWheel.setList(dayList);
                dayWheel.setCurrentItem(findItemIndex(dayList, selectedDayText + "日"));

                // Both branches make the same lookup, so the flag only records that the first call
                // has happened.
                if (monthNeedsInit) {
                    monthNeedsInit = false;
                    monthWheel.setCurrentItem(findItemIndex(monthList, selectedMonthText + "月"));
                } else {
                    monthWheel.setCurrentItem(findItemIndex(monthList, selectedMonthText + "月"));
                }
            }
        });
    }

    /**
     * 设置月份选择器
     */
    private void setupMonthWheel() {
        // Unlike the year wheel, no initial index is set here; the year listener is the only code
        // that calls setCurrentItem on the month wheel.
        monthWheel.setList(monthList);
        monthWheel.init();

        monthWheel.setListener(new LoopView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = monthList.get(index);
                // 设置以前未触摸轮时的默认选定值
                if (TextUtils.isEmpty(selectedMonthText)) {
                    selectedMonthText = "1";
                } else {
                    selectedMonthText = item.replace("月", "");
                }

                // Choosing the start month in the start year limits the first day to startDay.
                // Choosing the end month in the end year limits the last day to endDay. Any other
                // month gets its full length. Example: a range starting on day 15 of a 31-day
                // month gives daysFrom(15, INDEX_1) when that month is chosen in the start year.
                if (selectedYearText.equals(startYear + "") && selectedMonthText.equals(startMonth + "")) {
                    if (selectedMonthText.equals("2")) {// 闰年
                        if (!TextUtils.isEmpty(selectedYearText) && PickerDataProvider.isLeapYear(selectedYearText)) {
                            dayList = PickerDataProvider.daysFrom(startDay, INDEX_3);
                        } else {// 平年
                            dayList = PickerDataProvider.daysFrom(startDay, INDEX_4);
                        }
                    } else if (selectedMonthText.equals("1") || selectedMonthText.equals("3") || selectedMonthText.equals("5") || selectedMonthText.equals("7") || selectedMonthText.equals("8") || selectedMonthText.equals("10") || selectedMonthText.equals("12")) {
                        dayList = PickerDataProvider.daysFrom(startDay, INDEX_1);
                    } else if (selectedMonthText.equals("4") || selectedMonthText.equals("6") || selectedMonthText.equals("9") || selectedMonthText.equals("11")) {
                        dayList = PickerDataProvider.daysFrom(startDay, INDEX_2);
                    }
                } else if (selectedYearText.equals(endYear + "") && selectedMonthText.equals(endMonth + "")) {
                    // Only the end day is passed here; the month length is not checked.
                    dayList = PickerDataProvider.daysUntil(endDay);
                } else {
                    // 判断是闰年还是平年
                    if (selectedMonthText.equals("2")) {
                        if (!TextUtils.isEmpty(selectedYearText) && PickerDataProvider.isLeapYear(selectedYearText) && dayList.size() != 29) {
                            dayList = PickerDataProvider.days29();
                        } else if (!TextUtils.isEmpty(selectedYearText) && !PickerDataProvider.isLeapYear(selectedYearText) && dayList.size() != 28) {
                            dayList = PickerDataProvider.days28();
                        }
                    } else if (selectedMonthText.equals("1") || selectedMonthText.equals("3") || selectedMonthText.equals("5") || selectedMonthText.equals("7") || selectedMonthText.equals("8") || selectedMonthText.equals("10") || selectedMonthText.equals("12")) {
                        if (dayList.size() != 31) {
                            dayList = PickerDataProvider.dayRange();
                        }
                    } else if (selectedMonthText.equals("4") || selectedMonthText.equals("6") || selectedMonthText.equals("9") || selectedMonthText.equals("11")) {
                        if (dayList.size() != 30) {
                            dayList = PickerDataProvider.days30();
                        }
                    }
                }

                // dayList and the day wheel get the same list object, and confirmSelection relies
                // on this when it indexes dayList with the wheel's position.
                dayWheel.setList(dayList);
                // The day wheel is placed on the initial day on the first call. Afterwards it
                // stays on the selected day, or moves to the first item when the new list lacks it.
                if (dayNeedsInit) {
                    dayNeedsInit = false;
                    dayWheel.setCurrentItem(findItemIndex(dayList, selectedDayText + "日"));
                } else {
                    dayWheel.setCurrentItem(findItemIndex(dayList, selectedDayText + "日"));
                }
            }
        });
    }

    /**
     * 设置日期选择器
     */
    private void setupDayWheel() {
        dayWheel.setList(dayList);
        dayWheel.init();

        dayWheel.setListener(new LoopView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // An index at or past the list size leaves selectedDayText unchanged.
                if (index < dayList.size()) {
                    String item = dayList.get(index);
                    // 设置以前未触摸轮时的默认选定值
                    if (TextUtils.isEmpty(selectedDayText)) {
                        selectedDayText = "1";
                    } else {
                        selectedDayText = item.replace("日", "");
                    }

                }
            }
        });
    }

    /**
     * 设置时间选择器
     */
    private void setupTimeWheels() {
        // When showTime is false, both time wheels are hidden and get no list or listener.
        if (showTime) {
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);

            hourWheel.setList(hourList);
            hourWheel.init();
            // The padded texts from initData are looked up here, for example "09时" for hour 9.
            hourWheel.setCurrentItem(findItemIndex(hourList, selectedHourText + "时"));

            minuteWheel.setList(minuteList);
            minuteWheel.init();
            minuteWheel.setCurrentItem(findItemIndex(minuteList, selectedMinuteText + "分"));

            hourWheel.setListener(new LoopView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (index < hourList.size()) {
                        String item = hourList.get(index);
                        // 设置以前未触摸轮时的默认选定值
                        if (TextUtils.isEmpty(selectedHourText)) {
                            selectedHourText = "1";
                        } else {
                            selectedHourText = item.replace("时", "");
                        }
                    }
                }
            });

            minuteWheel.setListener(new LoopView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (index < minuteList.size()) {
                        String item = minuteList.get(index);
                        // 设置以前未触摸轮时的默认选定值
                        if (TextUtils.isEmpty(selectedHourText)) {
                            selectedMinuteText = "1";
                        } else {
                            selectedMinuteText = item.replace("分", "");
                        }
                    }
                }
            });
        } else {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            this.dismiss();
        } else if (id == R.id.btn_ok) {
            confirmSelection();
        }
    }

    /**
     * 确认选择
     */
    private void confirmSelection() {
        // Each wheel's index is applied to the field list that wheel currently shows, and the unit
        // suffix is stripped. The texts stored by the listeners are overwritten here.
        selectedYearText = yearList.get(yearWheel.getCurrentItem()).replace("年", "");
        selectedMonthText = monthList.get(monthWheel.getCurrentItem()).replace("月", "");
        selectedDayText = dayList.get(dayWheel.getCurrentItem()).replace("日", "");
        selectedHourText = hourList.get(hourWheel.getCurrentItem()).replace("时", "");
        selectedMinuteText = minuteList.get(minuteWheel.getCurrentItem()).replace("分", "");

        // 生成返回的日期字符串
        String resultDate = selectedYearText + "-" + selectedMonthText + "-" + selectedDayText + " " + selectedHourText + ":" + selectedMinuteText + ":00";

        // With wheel items 3月, 5日, 09时 and 30分, the result ends in "-3-5 09:30:00": the year text
        // comes first, seconds are always 00 and nothing is padded here. The listener is non-null
        // here, because both configure methods store it before initViews wires the OK button, and
        // it runs before dismiss().
        listener.onPicked(resultDate);
        this.dismiss();
    }

    /**
     * 根据指定内容查找列表项的索引，未找到时返回0
     */
    private int findItemIndex(List<String> items, String what) {
        // Compares by exact text and returns the first match; "" + what turns a null into the text
        // "null". With no match, the 0 fallback puts the wheel on its first item, so an
        // out-of-range value lands on the start of the list.
        for (int i = 0; i < items.size(); i++) {
            if (("" + what).equals(items.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 日期选择的侦听器接口
     */
    public interface OnPickListener {
        /**
         * Receives the text built by confirmSelection, a date and time with seconds fixed at 00,
         * even when only some wheels are visible.
         */
        void onPicked(String selectedTime);
    }
}
