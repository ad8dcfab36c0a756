/*
 * Time picker dialog that rejects times before its construction and either formats the choice into
 * a TextView itself or leaves display to the caller. The constructor decides which path is taken.
 * With a TextView, changes go through setTime, which notifies the listener and writes the text,
 * and without one they only notify the listener. The view is built lazily on the first show and
 * reused afterwards.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.widget.timeselector.DateTimeSelectorView;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 去支持时间选择和选择结果回调处理，显示可以在本popup中处理也可以外部去处理
 */
public class TimeDisplayPopup {
    private String defaultTimeString;
    /**
     * True only with the display constructor; the other constructor clears it, since it has no
     * TextView.
     */
    private boolean useInternalCallback = true;
    private Activity activity;
    private TextView display;
    private Calendar calendar = Calendar.getInstance();
    private long createTime = System.currentTimeMillis();
    private OnTimeConfirmListener listener;
    private PopupDialog dialog;
    private long initTime;
    private boolean twoLineFormat;
    private DateTimeSelectorView picker;


    public TimeDisplayPopup(Activity activity, TextView display, boolean twoLineFormat, long time, OnTimeConfirmListener listener) {
        this.activity = activity;
        this.display = display;
        this.listener = listener;
        this.twoLineFormat = twoLineFormat;
        this.initTime = time;


        // Creation time as yyyyMMddHHmmss, used as the start of the range in the two-line format.
        defaultTimeString = DateUtil.format(new Date(createTime), "yyyyMMddHHmmss");
    }


    public TimeDisplayPopup(Activity activity, long time, OnTimeConfirmListener listener) {
        defaultTimeString = DateUtil.format(new Date(createTime), "yyyyMMddHHmmss");
        this.activity = activity;
        this.listener = listener;
        this.initTime = time;
        useInternalCallback = false;
    }

    private void initView() {
        View root = activity.getWindow().getDecorView();
        picker = new DateTimeSelectorView(activity, initTime);
        dialog = PopupDialog.PopupBuilder.with(activity).setParent(root).setContentView(picker).build();

        picker.setOnDateTimeChangedListener(new DateTimeSelectorView.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimeSelectorView picker, int year, int month, int day, int hour, int minute) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                //判断是否过去时间
                if (calendar.getTimeInMillis() < createTime) {
                    ToastUtils.showShort("不能选择过去时间");
                    return;
                }
                if (useInternalCallback) {
                    setTime(calendar.getTimeInMillis());
                } else {
                    //时间选择后的回调，控件外部处理设置展示文本等
                    listener.onConfirm(calendar.getTimeInMillis());
                }
            }
        });
    }

    public void show() {
        if (dialog == null) initView();
        dialog.show();
    }

    //回调并设置展示时间
    public void setTime(long time) {
        // The listener is told first, then the text is written; display must be set, so this suits
        // instances built with the display constructor.
        listener.onConfirm(time);
        String selectTime = time + "";
        String string = DateUtil.toTimeString(new Date(Long.parseLong(selectTime)));

        // The two-line format shows the creation time and the chosen time joined by a dash;
        // otherwise only the chosen time is shown, passed through StringUtils.toDisplayText.
        if (twoLineFormat) {
            String selectedText = DateUtil.convert(string, new SimpleDateFormat("MM-dd星期# HH:mm", Locale.CANADA));
            String createdText = DateUtil.convert(defaultTimeString, new SimpleDateFormat("MM-dd星期# HH:mm", Locale.CANADA));
            String rangeText = createdText + " -  " + selectedText;
            display.setText(rangeText);
        } else {
            String sb = DateUtil.convert(string, new SimpleDateFormat("MM,dd,星期#,HH:mm", Locale.CANADA));
            display.setText(StringUtils.toDisplayText(sb));
        }
    }

    public interface OnTimeConfirmListener {
        void onConfirm(long time);
    }
}
