/*
 * Launches a fixed activity class for a route request, copying its params into Intent extras and
 * adding FLAG_ACTIVITY_NEW_TASK when the request asks for a new task. With a request code other
 * than the compared constant, it starts for result through the hosting BaseActivity and registers
 * a callback that maps the result onto the request's ActionCallback; otherwise it does a plain
 * startActivity. Any exception, such as a context that is not a BaseActivity, is printed and
 * yields false.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import android.app.Activity;
import android.content.Intent;

import com.alnerio.apps.qualitydev.component.action.support.ActionCallback;
import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;

import java.util.Map;

/**
 * description:利用putExtra传递数据,方便通过Intent打开Activity
 */
public class IntentProtocolExecutor extends BaseExecutor {
    private Class<?> targetClass;

    public IntentProtocolExecutor(RouteRequest action, Class<?> targetClass) {
        super(action);
        this.targetClass = targetClass;
    }

    @Override
    public boolean execute() {
        try {
            // Any code other than -1048575, including 0, takes the for-result branch, which casts
            // the context to BaseActivity; only an equal code launches without expecting a result.
            if (action.getRequestCode() != -1048575) {
                ((BaseActivity) action.getContext()).startActivityForResult(
                        buildIntent(action.getParams(), action.isNewTask())
                                .setClass(
                                        action.getContext(),
                                        targetClass), action.getRequestCode());
                // Held in a final local so the anonymous result callback can reach it after
                // execute has returned.
                final ActionCallback callback = action.getCallBack();
                ((BaseActivity) action.getContext()).addActivityResultCallback(new BaseActivity.ActivityResultCallback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Only RESULT_OK counts as success; RESULT_CANCELED or any custom code
                        // goes to onCancel, and a null callback drops either outcome.
                        if (resultCode == Activity.RESULT_OK) {
                            if (callback != null) callback.onSuccess(data);
                        } else {
                            if (callback != null) callback.onCancel();
                        }
                    }
                });
            } else {
                action.getContext().startActivity(
                        buildIntent(action.getParams(), action.isNewTask())
                                .setClass(action.getContext(), targetClass));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds an Intent without a component; both callers set the target with setClass afterwards.
     */
    private Intent buildIntent(Map<String, String> params, boolean isNewTask) {
        Intent intent = new Intent();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }
}
