/*
 * Builds a DatePicker, a 24-hour TimePicker and a confirm button in code, all seeded from one
 * Calendar set to the starting millis. On confirm, the same Calendar is overwritten with the
 * picked fields, formatted into the TextView, and its epoch millis are passed to the listener. The
 * Calendar uses the default time zone, so the millis depend on the device's zone.
 */
package com.alnerio.apps.qualitydev.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alnerio.apps.qualitydev.component.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期和时间（dateOnly 时只选日期），从 time 开始；确定后把选中的时间写到 textView 上并交给 listener
 */
public class TimePickerPopup extends Dialog {

    public interface OnTimePickListener {
        void onTimePicked(long time);
    }

    public TimePickerPopup(Activity activity, final TextView textView, final boolean dateOnly, long time,
                           final OnTimePickListener listener) {
        super(activity);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar months are zero-based like DatePicker's, so MONTH is passed on without
        // adjustment.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        content.addView(datePicker);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // When dateOnly is true the time picker is still created and seeded, but it is never added
        // and its values are ignored on confirm.
        if (!dateOnly) {
            content.addView(timePicker);
        }
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With dateOnly, hour and minute become 0, so picking a day gives that day's local
                // midnight. Otherwise the chosen hour and minute are used, with seconds set to 0.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        dateOnly ? 0 : timePicker.getCurrentHour(), dateOnly ? 0 : timePicker.getCurrentMinute(), 0);
                Date picked = calendar.getTime();
                textView.setText(dateOnly ? DateUtil.format(picked, DateUtil.DATE_FORMAT)
                        : DateUtil.format(picked, DateUtil.DEFAULT_FORMAT));
                listener.onTimePicked(picked.getTime());
                dismiss();
            }
        });
        content.addView(ok);
        setContentView(content);
    }
}
