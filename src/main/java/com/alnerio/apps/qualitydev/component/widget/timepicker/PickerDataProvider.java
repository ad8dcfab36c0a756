/*
 * Builds the label lists for the time wheels: numeric ranges with a suffix, optionally
 * zero-padded, and the days of a given month. Each method returns the caller's current list when
 * the new list is equal to it, so WheelPicker.setData receives the same instance and skips
 * rebuilding.
 */
package com.alnerio.apps.qualitydev.component.widget.timepicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择滚轮的数据
 */
public class PickerDataProvider {

    /**
     * from 到 to(含)的数字加后缀，如 "3月"。与当前数据相同时返回当前数据
     */
    public static List<String> rangeItems(List<String> current, int from, int to, String suffix) {
        List<String> items = new ArrayList<>();
        // When from is greater than to, the result is an empty list.
        for (int i = from; i <= to; i++) {
            items.add(i + suffix);
        }
        return items.equals(current) ? current : items;
    }

    /**
     * 同 rangeItems，但小于10的数字前补0，如 "07时"
     */
    public static List<String> paddedRangeItems(List<String> current, int from, int to, String suffix) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Only values below 10 are padded. For example, 7 with suffix 时 becomes "07时", while
            // 10 stays "10时".
            items.add((i < 10 ? "0" + i : String.valueOf(i)) + suffix);
        }
        return items.equals(current) ? current : items;
    }

    /**
     * 某年某月的全部日期，如 "1日" 到 "29日"
     */
    public static List<String> daysOfMonth(List<String> current, String year, String month) {
        int days = 31;
        try {
            Calendar calendar = Calendar.getInstance();
            // clear() keeps fields from the current moment out of the calculation, so only year
            // and month decide the day count.
            calendar.clear();
            calendar.set(Calendar.YEAR, Integer.parseInt(year.trim()));
            // Calendar months are 0-based, so month text "2" becomes index 1. A leap-year February
            // then yields 29.
            calendar.set(Calendar.MONTH, Integer.parseInt(month.trim()) - 1);
            days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return rangeItems(current, 1, days, "日");
    }
}
