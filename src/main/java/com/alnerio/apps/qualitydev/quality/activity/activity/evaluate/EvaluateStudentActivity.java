/*
 * Lets the user rate a student for an activity with stars and a written evaluation, then posts it.
 * submit checks that the text is not empty and that at least one star is chosen, and shows a toast
 * for the first check that fails. A valid form shows the loading indicator and calls
 * EvaluateManager.evaluateStudent with both ids. On a response, the screen opens any returned
 * action URL and closes itself; onFinish hides the loading indicator.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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

public class EvaluateStudentActivity extends BaseActivity {
    /**
     * The ids come from the "activityid" and "studentid" intent extras and are passed in that
     * order to the request.
     */
    private String activityId;
    private String studentId;

    private RatingBar rbRateMyself;
    private EditTextWithCount etEvaluateContent;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evaluate);

        activityId = getIntent().getStringExtra("activityid");
        studentId = getIntent().getStringExtra("studentid");
        initView();
    }

    private void initView() {
        setTitle(R.string.title_student_evaluate);

        rbRateMyself = (RatingBar) findViewById(R.id.rb_rate_myself);
        etEvaluateContent = (EditTextWithCount) findViewById(R.id.et_evaluate_content);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Whitespace-only text is trimmed to empty and rejected by the check below.
        String content = etEvaluateContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtils.show("为学生做个评价吧！");
        } else {
            int starCount = rbRateMyself.getStarCount();
            // A rating of zero stars counts as not rated, so submission is blocked until at least
            // one star is chosen.
            if (starCount == 0){
                ToastUtils.show("为学生打个分吧！");
            } else {
                showLoading();
                // The star count is sent as a string, for example 3 becomes "3"; this screen has
                // no anonymity option.
                EvaluateManager.evaluateStudent(activityId, studentId, content, starCount+"",new HttpCallBack(new TypeReference<EvaluateActivityResult>(){}) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        EvaluateActivityResult result = (EvaluateActivityResult) response.getData();
                        // The returned action URL is opened only when it is non-empty.
                        if (result != null && !TextUtils.isEmpty(result.getAction())){
                            UrlRouter.create(EvaluateStudentActivity.this).openUrl(result.getAction());
                        }
                        // The screen closes after every response, whether or not an action URL was
                        // opened.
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
