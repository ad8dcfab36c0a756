/*
 * Lets the user rate an activity with stars, write an evaluation and choose whether to stay
 * anonymous, then posts it. The submit button calls submit, which checks the text first and the
 * star count second, and shows a toast for the first check that fails. A valid form shows the
 * loading indicator and sends everything as strings through EvaluateManager.evaluateActivity. On a
 * response, the screen opens the returned action URL if there is one and then closes itself;
 * onFinish hides the loading indicator.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithCount;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.EvaluateActivityResult;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.manager.EvaluateManager;

public class EvaluateActivityActivity extends BaseActivity{
    /**
     * The activity id from the "activityid" intent extra; it is passed as the first argument of
     * the evaluate request.
     */
    private String identity;

    private RatingBar rbRateMyself;
    private EditTextWithCount etEvaluateContent;
    private ToggleButton cbAnonymity;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_activity);

        identity = getIntent().getStringExtra("activityid");
        iniView();
    }

    private void iniView() {
        setTitle(R.string.title_evaluate);

        rbRateMyself = (RatingBar) findViewById(R.id.rb_rate_myself);
        etEvaluateContent = (EditTextWithCount) findViewById(R.id.et_evaluate_content);
        cbAnonymity = (ToggleButton) findViewById(R.id.cb_anonymity);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming makes input that is only whitespace count as empty, so it fails the check
        // below.
        String content = etEvaluateContent.getText().toString().trim();
        // The server receives the toggle as the literal string "true" or "false" rather than a
        // boolean.
        String anonymity;
        if (cbAnonymity.isChecked()){
            anonymity = "true";
        } else {
            anonymity = "false";
        }
        if (TextUtils.isEmpty(content)){
            ToastUtils.show("为活动做个评价吧！");
        } else {
            int starCount = rbRateMyself.getStarCount();
            // Zero stars means the user never rated; a rating is required even when the text is
            // filled in.
            if (starCount == 0){
                ToastUtils.show("为活动打个分吧！");
            } else {
                showLoading();
                // The star count is sent as a string, for example 4 becomes "4"; the loading
                // indicator is shown first so that onFinish has something to dismiss.
                EvaluateManager.evaluateActivity(identity, content, starCount+"", anonymity,new HttpCallBack(new TypeReference<EvaluateActivityResult>(){}) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        EvaluateActivityResult result = (EvaluateActivityResult) response.getData();
                        // The action URL is optional; when it is null or empty, the screen simply
                        // closes.
                        if (result != null && !TextUtils.isEmpty(result.getAction())){
                            UrlRouter.create(EvaluateActivityActivity.this).openUrl(result.getAction());
                        }
                        // Runs for every response, even when no action was returned, so this
                        // screen never stays open after a response.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
            }
        }
    }
}
