/*
 * Time picker dialog that reports each chosen time lying within a minimum and a maximum, with no
 * confirm button. The view is built lazily on the first show. Every change of the wheels rebuilds
 * the calendar and notifies the listener only when the value is in range.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.view.View;

import com.alnerio.apps.qualitydev.component.widget.timeselector.DateTimeSelectorView;

import java.util.Calendar;

public class RangeTimePopup {
    private Calendar calendar = Calendar.getInstance();
    private long createTime = System.currentTimeMillis();
    private long minTime, maxTime;
    private OnTimeConfirmListener listener;
    private Activity activity;
    private PopupDialog dialog;
    private DateTimeSelectorView picker;

    public RangeTimePopup(Activity activity, long minTime, long maxTime, OnTimeConfirmListener listener) {
        this.activity = activity;
        //时间选择后的回调，控件外部处理设置展示文本等
        this.listener = listener;

        this.minTime = minTime;
        this.maxTime = maxTime;
    }

    private void initView() {
        // A minimum of 0 means no lower bound was given, and it becomes the construction time; the
        // picker opens at this minimum.
        if (minTime == 0) minTime = createTime;
        View root = activity.getWindow().getDecorView();
        picker = new DateTimeSelectorView(activity, minTime);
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
                // Both bounds are inclusive; seconds are zeroed first, so e.g. a minimum at
                // 10:00:30 excludes choosing 10:00.
                if (minTime <= calendar.getTimeInMillis() && calendar.getTimeInMillis() <= maxTime) {
                    listener.onConfirm(calendar.getTimeInMillis());
                } else if (calendar.getTimeInMillis() < minTime) {
                    RangeTimePopup.this.picker = new DateTimeSelectorView(activity, minTime);
                } else if (calendar.getTimeInMillis() > maxTime) {
                    RangeTimePopup.this.picker = new DateTimeSelectorView(activity, maxTime);
                }
            }
        });
    }

    public void show() {
        if (dialog == null) initView();
        dialog.show();
    }

    public interface OnTimeConfirmListener {
        void onConfirm(long time);
    }
}
