/*
 * Shows a countdown as prefix text followed by day, hour and minute fields (plus seconds in day
 * mode), each zero-padded and followed by a unit label, with the prefix drawn in its own color. A
 * setter loads the time and picks the mode. start then runs run() at once and reposts it on the
 * view's handler every second in day mode or every minute otherwise. Each pass steps the fields
 * down through tick, redraws the text and stops once every field is zero. setPreText must be
 * called before start, because run() reads preText's length.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.AppStyles;

/**
 * 时间动态TextView
 */
public class TimerTextView extends TextView implements Runnable {

    /**
     * The remaining time split into fields; run() and tick() read and update them on the thread
     * that runs the view's posts.
     */
    private long days, hours, minutes, seconds;

    private String dayText, hourText, minuteText, secondText;
    private String preText;
    private boolean running = false;
    /**
     * Color of the prefix span, read from index 0 of the TimerTextView styleable set, default 0.
     */
    private int textColor;
    private String dayUnit;
    private String hourUnit;
    private String minuteUnit;
    private String secondUnit;
    /**
     * 带 秒 为true ,否则 为false
     */
    private boolean dayMode = true;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppStyles.StyleableAttrs.TimerTextView, 0, 0);
        try {
            textColor = ta.getInteger(0, 0);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Null or empty input falls back to a built-in default prefix.
     */
    public void setPreText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.preText = text;
        } else {
            this.preText = "距离开始时间:";
        }
    }

    //dhm
    public void setSecondTime(int time) {
        // Treats time as a total of minutes: 1500 gives days=1500/1440=1, hours=(1500-1440)/60=1,
        // minutes=1500-1440-60=0, and minute mode is selected.
        days = time / (24 * 60);
        hours = (time - (days * 24 * 60)) / 60;
        minutes = time - (days * 24 * 60) - (hours * 60);
        seconds = 0;
        dayMode = false;
    }

    /**
     * Reads four entries in the order day, hour, minute, second, so the array needs at least four;
     * selects day mode.
     */
    public void setDayHourMinSecondTimes(long[] times) {
        days = times[0];
        hours = times[1];
        minutes = times[2];
        seconds = times[3];
        dayMode = true;
    }

    /**
     * Each null or empty label falls back to a built-in default.
     */
    public void setUnitsWithSecond(String day, String hour, String min, String second) {

        if (TextUtils.isEmpty(day)) {
            this.dayUnit = "天";
        } else {
            this.dayUnit = day;
        }

        if (TextUtils.isEmpty(hour)) {
            this.hourUnit = "小时";
        } else {
            this.hourUnit = hour;
        }

        if (TextUtils.isEmpty(min)) {
            this.minuteUnit = "分钟";
        } else {
            this.minuteUnit = min;
        }

        if (TextUtils.isEmpty(second)) {
            this.secondUnit = "秒";
        } else {
            this.secondUnit = second;
        }
    }

    /**
     * Reads only the first three entries, resets seconds to zero and selects minute mode.
     */
    public void setDayHourMinTimes(long[] times) {
        days = times[0];
        hours = times[1];
        minutes = times[2];
        seconds = 0;
        dayMode = false;
    }

    /**
     * Same fallbacks as setUnitsWithSecond, but secondUnit is left as it is; minute mode never
     * shows it.
     */
    public void setUnits(String day, String hour, String min) {
        if (TextUtils.isEmpty(day)) {
            this.dayUnit = "天";
        } else {
            this.dayUnit = day;
        }

        if (TextUtils.isEmpty(hour)) {
            this.hourUnit = "小时";
        } else {
            this.hourUnit = hour;
        }

        if (TextUtils.isEmpty(min)) {
            this.minuteUnit = "分钟";
        } else {
            this.minuteUnit = min;
        }
    }

    /**
     * Takes one from the smallest unit shown and borrows upward: in day mode, 1d 0h 0m 0s becomes
     * 0d 23h 59m 59s.
     */
    private void tick() {
        if (dayMode) {
            seconds--;
            if (seconds < 0) {
                minutes--;
                seconds = 59;
                if (minutes < 0) {
                    minutes = 59;
                    hours--;
                    if (hours < 0) {
                        hours = 23;
                        days--;
                    }
                }
            }
        } else {
            minutes--;
            if (minutes < 0) {
                minutes = 59;
                hours--;
                if (hours < 0) {
                    hours = 23;
                    days--;
                }
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // Removes any pending post first, so repeated start calls do not leave two callbacks
        // ticking at once.
        removeCallbacks(this);
        running = true;
        run();
    }

    public void stop() {
        running = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (running) {
            // Skipped at zero, so a countdown that has already finished shows all zeros instead of
            // borrowing into negative values.
            if (days != 0 || hours != 0 || minutes != 0 || seconds != 0) {
                tick();
            }
            // Pads single digits, so 7 becomes "07"; values of 10 or more are shown as they are.
            if (days < 10) {
                dayText = "0" + days;
            } else {
                dayText = String.valueOf(days);
            }
            if (hours < 10) {
                hourText = "0" + hours;
            } else {
                hourText = String.valueOf(hours);
            }
            if (minutes < 10) {
                minuteText = "0" + minutes;
            } else {
                minuteText = String.valueOf(minutes);
            }
            if (seconds < 10) {
                secondText = "0" + seconds;
            } else {
                secondText = String.valueOf(seconds);
            }
            String text = "";
            if (dayMode) {
                text = (preText + " " + dayText + " " + dayUnit + " : " + hourText + " " + hourUnit + " : " + minuteText + " " + minuteUnit + " : " + secondText + secondUnit);
            } else {
                text = (preText + " " + dayText + " " + dayUnit + " : " + hourText + " " + hourUnit + " : " + minuteText + " " + minuteUnit);
            }
            // Only the prefix, characters 0 up to preText.length(), gets textColor; the rest keeps
            // the view's normal color.
            setText(buildColoredText(text, 0, preText.length()));
            if (dayMode) {
                // The next pass is posted before the zero check; once the fields reach zero,
                // stop() removes that post, so the final all-zero text stays on screen.
                postDelayed(this, 1000);
            } else {
                postDelayed(this, 1000 * 60);
            }
            if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
                stop();
            }
        } else {
            // A pass that finds running false removes any post that is still pending.
            removeCallbacks(this);
        }
    }

    /**
     * Builds a new span on each call, coloring the range from startIndex up to but not including
     * endIndex.
     */
    private SpannableString buildColoredText(String data, int startIndex, int endIndex) {
        SpannableString string = null;
        if (string == null) {
            string = new SpannableString(data);
            string.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

}
