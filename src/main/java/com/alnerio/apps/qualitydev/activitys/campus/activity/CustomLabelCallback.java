/*
 * Handles the reply to adding a custom label on ActivityLabelActivity, using the typed text and
 * the input view captured when the request was made. On "0" with a body, it builds the Label from
 * the server's id and that text, appends it to the screen's labels, and adds its view to the
 * container.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.basic.basic10.Basic10Response;
import com.alnerio.apps.qualitydev.http.entity.common.Label;

import rx.functions.Action1;

/**
 * 自定义标签加好了：以新编号加到标签里（未选中），清空输入框；失败时提示
 */
class CustomLabelCallback implements Action1<Basic10Response> {

    private final ActivityLabelActivity activity;
    private final String content;
    private final TextView input;

    CustomLabelCallback(ActivityLabelActivity activity, String content, TextView input) {
        this.activity = activity;
        // Kept from request time, so typing in the input afterwards does not change the new
        // label's name.
        this.content = content;
        this.input = input;
    }

    @Override
    public void call(Basic10Response response) {
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            Label label = new Label();
            label.id = response.getBody().getLabelid();
            label.name = content;
            label.choiceflag = "0";
            activity.labels.add(label);
            activity.flLabelContainer.addView(activity.getLabelItem(label));
            // Cleared only on success, so a failed add leaves the text in place for another try.
            input.setText("");
        } else {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}
