/*
 * Time picker dialog with OK and Cancel buttons that reports the chosen time only if it is not
 * before the moment the popup was constructed. The view is built lazily on the first show and
 * reused afterwards. The picker's change listener keeps the shared calendar in step with the
 * wheels, and the OK button reads that calendar.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.component.widget.timeselector.DateTimeSelectorView;

import java.util.Calendar;
import java.util.Date;

/**
 * Description: 一个带确认取消选项的时间选择框
 */
public class ConfirmTimePopup {
    private boolean initializing;
    private Activity activity;
    private Calendar calendar = Calendar.getInstance();
    private long createTime;
    private String timeString;
    private OnTimeConfirmListener listener;
    private PopupDialog dialog;
    private long initTime;
    private DateTimeSelectorView picker;


    public ConfirmTimePopup(Activity activity, long time, OnTimeConfirmListener listener) {
        // createTime 此时尚未赋值
        timeString = DateUtil.format(new Date(createTime), "yyyyMMddHHmmss");
        initializing = true;
        this.activity = activity;
        this.listener = listener;
        this.initTime = time;
        initializing = false;
        // The past-time check compares against this construction moment, not against the moment of
        // confirming.
        createTime = System.currentTimeMillis();
        // The calendar starts at the given time, so confirming without touching the picker reports
        // that time.
        calendar.setTime(new Date(initTime));
    }

    private void initView() {
        View root = activity.getWindow().getDecorView();
        picker = new DateTimeSelectorView(activity, initTime);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.pop_time_select_confirm, null);
        FrameLayout flyContainer = (FrameLayout) inflate.findViewById(R.id.fly_container);
        Button btnOk = (Button) inflate.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel);
        flyContainer.addView(picker, -1, -1);
        dialog = PopupDialog.PopupBuilder.with(activity).setParent(root).setContentView(inflate).build();
        picker.setOnDateTimeChangedListener(new DateTimeSelectorView.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimeSelectorView picker, int year, int month, int day, int hour, int minute) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                // Called here only for its warning toast as the user scrolls; the result is
                // ignored.
                isTimeValid();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTimeValid()) {
                    // The dialog stays open after a valid confirm; the caller closes it through
                    // dismiss.
                    listener.onConfirm(calendar.getTimeInMillis());
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });


    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private boolean isTimeValid() {
        boolean valid = true;
        // Seconds are zeroed, so the current minute is rejected, e.g. created at 10:00:30,
        // choosing 10:00 gives 10:00:00, which is earlier.
        if (calendar.getTimeInMillis() < createTime) {
            ToastUtils.showShort("不能选择过去时间！");
            valid = false;
        }
        return valid;
    }

    public void show() {
        // Built only once, so later shows keep the picker's last position.
        if (dialog == null) initView();
        dialog.show();
    }

    public interface OnTimeConfirmListener {
        void onConfirm(long time);
    }
}
