/*
 * Handles the evaluation submit response. Any result code other than "0" shows the server message
 * and leaves the screen open. A "0" result packs the rating, the typed content and, when a body
 * came back, the evaluation id and modify flag into an Intent. That Intent is returned as
 * RESULT_OK before the activity finishes.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.app.Activity;
import android.content.Intent;

import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.advice.advice02.Advice02Response;

import rx.functions.Action1;

/**
 * 评价成功：把分数、评价 id 和内容带回列表那一行；失败时提示原因
 */
class EvaluateErrorCallback implements Action1<Advice02Response> {

    private final EvaluateActivity activity;
    private final int rating;

    EvaluateErrorCallback(EvaluateActivity activity, int rating) {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public void call(Advice02Response response) {
        // Only the exact string "0" counts as success; a null result code also lands in this
        // branch, because equals is called on the literal.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        Intent data = new Intent();
        data.putExtra("score", rating);
        data.putExtra("evaluatecontent", activity.et_evaluate_content.getText().toString());
        // Without a body the caller still gets score and evaluatecontent, but the evaluateid and
        // modifyflag extras are absent.
        if (response.getBody() != null) {
            data.putExtra("evaluateid", response.getBody().getEvaluateid());
            data.putExtra("modifyflag", response.getBody().getModifyflag());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
