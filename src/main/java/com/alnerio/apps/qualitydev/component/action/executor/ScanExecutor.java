/*
 * Opens the scan capture screen hosted by the request's BaseActivity, passing every request param
 * as a string in a Bundle. A listener that relays the scanned text to the request callback is
 * attached only for plain scans, that is not a password sign and with no signCardId. Returns true
 * once getScanInfo has been called, whatever the scan outcome.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import android.os.Bundle;
import android.text.TextUtils;

import com.alnerio.apps.qualitydev.component.action.support.ActionCallback;
import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.zxing.CaptureActivity;

import java.util.Map;

/**
 * description:扫描处理
 */
public class ScanExecutor extends BaseExecutor {
    public ScanExecutor(RouteRequest action) {
        super(action);
    }

    @Override
    public boolean execute() {
        final ActionCallback callback = action.getCallBack();
        // Only the exact text "true" enables pwdSign; "TRUE" or a missing param count as false.
        boolean pwdSign = "true".equals(action.getParams().get("pwdSign"));
        final String signCardId = action.getParams().get("signCardId");
        Map<String, String> params = action.getParams();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        /**设置监听扫描页面的结果的结果*/
        CaptureActivity.ResultListener resultListener = null;

        // For sign scans, or when no callback was given, the listener stays null and getScanInfo
        // receives none.
        if (!pwdSign && TextUtils.isEmpty(signCardId) && callback != null) {
            resultListener = new CaptureActivity.ResultListener() {
                @Override
                public void onResult(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }

            };
        }
        /**设置扫描页面*/
        CaptureActivity.getScanInfo(((BaseActivity) action.getContext()), bundle, resultListener);
        return true;
    }
}
