/*
 * Button that requests an SMS code for the phone and type set on it, then follows a shared
 * countdown. CountdownTimer.getInstance() returns one instance labelled with the number that
 * started it, so a button counts down only when that label matches its own trimmed phone. A click
 * runs validation, then the request, then starts the countdown. Ticks reach every attached button
 * and are posted to the UI thread before refresh sets the enabled state and text.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.SmsCodeResult;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.util.CountdownTimer;

import java.util.Map;

/**
 * 发送短信验证码按钮，发送成功后开始60秒倒计时
 * type：0 找回密码，1 激活账号，2 绑定手机，3 修改绑定手机
 */
public class SendSmsButton extends Button implements View.OnClickListener, CountdownTimer.TickListener {

    private String phone;
    private int type;
    private SmsCallBack callBack;
    /**
     * True from the click until the request's onFinish; while it is set, refresh leaves the button
     * disabled whatever ticks arrive.
     */
    private boolean sending;

    public SendSmsButton(Context context) {
        this(context, null);
    }

    public SendSmsButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SendSmsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("获取验证码");
        setOnClickListener(this);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // If the timer runs, -1 disables the button without rewriting its text when the countdown
        // belongs to this number; otherwise the button is re-enabled with the default text.
        refresh(CountdownTimer.getInstance().isRunning() ? -1 : 0);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCallBack(SmsCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // Only the length is checked: exactly 11 characters after trimming.
        if (TextUtils.isEmpty(phone) || phone.trim().length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        // A running countdown blocks only its own number; a different number can request at once.
        if (sending || isCounting()) {
            return;
        }
        sending = true;
        setEnabled(false);
        // Captured so the timer label is the number actually sent, even if setPhone changes in the
        // meantime.
        final String sendPhone = phone.trim();
        SmsRequest.sendSmsCode(sendPhone, type, new HttpCallBack(new TypeReference<SmsCodeResult>() {
        }) {
            @Override
            public void onResponse(HttpResponse result) {
                CountdownTimer timer = CountdownTimer.getInstance();
                timer.setLabel(sendPhone);
                timer.start();
                if (callBack != null) {
                    callBack.onSuccess((SmsCodeResult) result.getData());
                }
            }

            @Override
            public void onFinish() {
                sending = false;
                // -1 leaves the button disabled if the countdown now runs for this number, so the
                // next tick writes the seconds text.
                refresh(-1);
            }
        });
    }

    /**
     * 倒计时是否属于当前号码
     */
    private boolean isCounting() {
        CountdownTimer timer = CountdownTimer.getInstance();
        return timer.isRunning() && phone != null && phone.trim().equals(timer.getLabel());
    }

    @Override
    public void onTick(final int secondsLeft) {
        post(new Runnable() {
            @Override
            public void run() {
                refresh(secondsLeft);
            }
        });
    }

    private void refresh(int secondsLeft) {
        if (sending) {
            return;
        }
        // 0 means the countdown finished and re-enables the button; -1 keeps it disabled without
        // changing the text; 37 shows the 37-seconds text.
        if (isCounting() && secondsLeft != 0) {
            setEnabled(false);
            if (secondsLeft > 0) {
                setText(secondsLeft + "秒后重新获取");
            }
        } else {
            setEnabled(true);
            setText("获取验证码");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so the shared timer does not keep updating a detached
        // button.
        CountdownTimer.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        CountdownTimer.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    public interface SmsCallBack {
        void onSuccess(SmsCodeResult result);
    }

    /**
     * 短信验证码请求
     */
    private static class SmsRequest extends BaseApiRequest {
        static void sendSmsCode(String phone, int type, HttpCallBack callBack) {
            Map<String, String> params = getHashMap();
            params.put("phoneNum", phone);
            params.put("type", String.valueOf(type));
            post(getHostUrl(R.string.host_send_sms_code), params, callBack.mCallback);
        }
    }
}
