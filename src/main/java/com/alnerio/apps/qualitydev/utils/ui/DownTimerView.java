/*
 * A countdown display built on an inflated layout. startTimer styles the texts, moves the title to
 * the top for a non-zero style, and either starts a CountDownTimer ticking every 100 ms or, for 0
 * seconds, shows a fixed zero reading. Each tick splits the remaining time into days, hours,
 * minutes, seconds and tenths held in shared fields, and updateDisplay renders them into the same
 * three value/label slots. Style 0 shows hours:minutes:seconds under a day and days/hours/minutes
 * otherwise; other styles show hh:mm:ss.tenth under a day and only the day count otherwise. When
 * the countdown ends, the listener set with setOnDownTimerListener is called.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.AppStyles;
import com.alnerio.apps.qualitydev.R;

public class DownTimerView extends LinearLayout {

    private TextView titleLeft, titleTop, dayValue, dayLabel, hourValue, hourLabel, minValue, minLabel, secKillText;
    private LinearLayout timeLayout;

    private CountDownTimer countDownTimer;

    private int days = 0;
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Minute value last drawn in style-0 day mode; startTimer sets it to -1 so the first tick
     * always draws.
     */
    private int lastMinutes = 0;
    private int tenths = 0;
    private int secondsPerDay = 60 * 60 * 24;
    private int secondsPerHour = 60 * 60;
    private int secondsPerMinute = 60;

    private int bgResId = R.drawable.ic_time_bg;
    /**
     * 0 keeps the title on the left; any other value puts it on top and uses the tenths format.
     */
    private int style = 0;//topTitleStyle=1

    /**
     * In non-zero style, lets the slots hidden by setDay be shown again once per start, when the
     * count first drops below a day.
     */
    private boolean firstRun = true;

    private TimeFinishListener timeFinishListener;
    private int colorDark, colorWhite, colorGreen;

    public DownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView fills in the default colours before the attributes are read, so the attributes
        // can override them; index 2 is the background and index 4 the style.
        initView(context);

        TypedArray a =context.obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.DownTimerView, 0, 0);
        colorDark = a.getColor(0, colorDark);
        colorWhite = a.getColor(1, colorWhite);
        colorGreen = a.getColor(3, colorGreen);
        bgResId = a.getResourceId(2, bgResId);
        style = a.getInt(4, style);
        a.recycle();
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_down_timer, this);

        titleLeft = (TextView) view.findViewById(R.id.tv_timer_title_left);
        titleTop = (TextView) view.findViewById(R.id.tv_timer_title_top);
        timeLayout = (LinearLayout) view.findViewById(R.id.layout_time);
        dayValue = (TextView) view.findViewById(R.id.tv_day);
        dayLabel = (TextView) view.findViewById(R.id.tv_day_text);
        hourValue = (TextView) view.findViewById(R.id.tv_hour);
        hourLabel = (TextView) view.findViewById(R.id.tv_hour_text);
        minValue = (TextView) view.findViewById(R.id.tv_min);
        minLabel = (TextView) view.findViewById(R.id.tv_min_text);
        secKillText = (TextView) view.findViewById(R.id.tv_sec_kill);
        colorDark = ContextCompat.getColor(context, R.color.text_dark);
        colorWhite = ContextCompat.getColor(context, R.color.white);
        colorGreen = ContextCompat.getColor(context, R.color.green);
    }


    public void startTimer(String title, long timeLeftInSeconds) {// 传0的时候表示时间不倒计时
        titleLeft.setTextColor(colorDark);
        titleTop.setTextColor(colorDark);
        dayLabel.setTextColor(colorGreen);
        hourLabel.setTextColor(colorGreen);
        minLabel.setTextColor(colorGreen);
        dayValue.setBackgroundResource(bgResId);
        hourValue.setBackgroundResource(bgResId);
        minValue.setBackgroundResource(bgResId);
        secKillText.setBackgroundResource(bgResId);
        dayValue.setTextColor(colorWhite);
        hourValue.setTextColor(colorWhite);
        minValue.setTextColor(colorWhite);
        secKillText.setTextColor(colorWhite);

        // Only switches to the top-title layout; nothing here switches back if style changes
        // later.
        if(style!=0){
            titleTop.setVisibility(VISIBLE);titleLeft.setVisibility(GONE);
            timeLayout.setGravity(Gravity.CENTER);timeLayout.setPadding(0, 5, 0, 20);
        }
        titleLeft.setText(title);titleTop.setText(title);

        // Stops any earlier ticker so two timers never write the shared time fields.
        cancelTimer();
        lastMinutes = -1;
        firstRun = true;
        if (timeLeftInSeconds != 0) {
            // 100 ms ticks keep the tenths digit moving; e.g. 90 seconds becomes a 90000 ms
            // countdown.
            countDownTimer = new CountdownTicker(timeLeftInSeconds * 1000, 100);
            countDownTimer.start();
        } else {
            // With 0 seconds no timer runs, so onFinish and the finish listener never fire.
            if (style == 0) {
                dayLabel.setText(" 时: ");
                hourLabel.setText(" 分: ");
                minLabel.setText(" 秒");

                dayValue.setText("00");
                hourValue.setText("00");
                minValue.setText("00");
            } else {
                dayLabel.setText(" : ");
                hourLabel.setText(" : ");
                minLabel.setText(" . ");

                dayValue.setText("00");
                hourValue.setText("00");
                minValue.setText("00");
                secKillText.setVisibility(VISIBLE);
                secKillText.setText("0");
            }
        }
    }

    public void cancelTimer() {
        if(countDownTimer!=null) countDownTimer.cancel();
        countDownTimer = null;
    }


    private void updateDisplay() {
        if (style == 0) {
            // Under a day, the day, hour and minute slots show hours, minutes and seconds, redrawn
            // on every tick.
            if (days == 0) {
                dayLabel.setText(" 时: ");
                hourLabel.setText(" 分: ");
                minLabel.setText(" 秒");

                setTimeTextsPadded(hours, minutes, seconds);
            }

            // A day or more: the slots show days, hours and minutes, redrawn only when the minute
            // changes; the labels are left as they are.
            if (days != 0 && minutes != lastMinutes) {
                setTimeTexts(days, hours, minutes);
                lastMinutes = minutes;
            }
        } else {
            if (days == 0) {
                if (firstRun) {
                    hourValue.setVisibility(View.VISIBLE);
                    hourLabel.setVisibility(View.VISIBLE);
                    minValue.setVisibility(View.VISIBLE);
                    minLabel.setVisibility(View.VISIBLE);
                    secKillText.setVisibility(View.VISIBLE);
                    firstRun = false;
                }

                setTimeTextsWithTenths(hours, minutes, seconds, tenths);
            } else {
                // The other slots are hidden until firstRun brings them back below one day.
                setDay(days);
            }


        }
    }


    /**
     * Pads to two digits: 5 becomes "05", 0 becomes "00", 12 stays "12"; days of 100 or more print
     * in full.
     */
    private void setTimeTexts(int days, int hours, int minutes) {
        if (days < 10) {
            dayValue.setText("0" + days);
        } else {
            dayValue.setText("" + days);
        }
        if(hours == 0){
            hourValue.setText("00");
        } else if (hours < 10) {
            hourValue.setText("0" + hours);
        } else {
            hourValue.setText("" + hours);
        }
        if(minutes == 0){
            minValue.setText("00");
        } else if (minutes < 10) {
            minValue.setText("0" + minutes);
        } else {
            minValue.setText("" + minutes);
        }
    }

    /**
     * Same padding, shifted one unit down: hours go in the day slot, minutes in the hour slot,
     * seconds in the minute slot.
     */
    private void setTimeTextsPadded(int hours, int minutes, int seconds) {
        if(hours == 0){
            dayValue.setText("00");
        } else if (hours < 10) {
            dayValue.setText("0" + hours);
        } else {
            dayValue.setText("" + hours);
        }
        if(minutes == 0){
            hourValue.setText("00");
        } else if (minutes < 10) {
            hourValue.setText("0" + minutes);
        } else {
            hourValue.setText("" + minutes);
        }
        if(seconds == 0){
            minValue.setText("00");
        } else if (seconds < 10) {
            minValue.setText("0" + seconds);
        } else {
            minValue.setText("" + seconds);
        }
    }


    /**
     * Reuses the padded layout and writes the single tenths digit into secKillText.
     */
    private void setTimeTextsWithTenths(int hours, int minutes, int seconds, int tenths) {
        setTimeTextsPadded(hours, minutes, seconds);
        dayLabel.setText(" : ");
        hourLabel.setText(" : ");
        minLabel.setText(" . ");
        secKillText.setText("" + tenths);
    }

    /**
     * Day count is unpadded, followed by the day label.
     */
    private void setDay(int days) {
        dayValue.setText("" + days);
        dayLabel.setText(" 天");
        hourValue.setVisibility(View.GONE);
        hourLabel.setVisibility(View.GONE);
        minValue.setVisibility(View.GONE);
        minLabel.setVisibility(View.GONE);
        secKillText.setVisibility(View.GONE);
    }


    class CountdownTicker extends CountDownTimer {

        public CountdownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
            // Example: 90061500 ms left gives secondsLeft 90061, days 1 (86400), hours
            // (90061-86400)/3600 = 1, minutes (3661-3600)/60 = 1, seconds 1, tenths 500/100 = 5.
            long secondsLeft = millisUntilFinished / 1000;
            days = (int) secondsLeft / secondsPerDay;
            hours = (int) (secondsLeft - days * secondsPerDay) / secondsPerHour;
            minutes = (int) (secondsLeft - days * secondsPerDay - hours * secondsPerHour) / secondsPerMinute;
            seconds = (int) (secondsLeft - days * secondsPerDay - hours * secondsPerHour - minutes * secondsPerMinute);
            tenths = (int) ((millisUntilFinished % 1000) / 100);
            updateDisplay();
        }


        public void onFinish() {
            // The listener is called without a null check, so it must be set before any countdown
            // ends.
            secKillText.setText("0");
            timeFinishListener.onTimeFinishClick();
        }
    }


    //倒计时结束监听事件
    public interface TimeFinishListener {
        void onTimeFinishClick();
    }

    public void setOnDownTimerListener(TimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

}
