/*
 * Collects a star rating and a written evaluation for the people passed in the intent and submits
 * them. The persons string, the id and the submission address from the serialized BatchAction are
 * read once at creation. Pressing submit validates the input, sends it through
 * SignUpManager.evaluatePerson and hands the returned BatchNext to handleResult. If the batch has
 * finished, the screen closes with a toast; otherwise it opens ActivityBatchOperateResultActivity
 * to wait for the outcome. In both cases it reports RESULT_OK to its caller.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.EditTextWithCount;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.BatchAction;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.BatchNext;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;

/**
 * @ClassName: ActivityPersonEvaluateActivity
 * @Description: 对人员进行评价的界面
 */
public class ActivityPersonEvaluateActivity extends BaseActivity {

    private String userList;
    private String identity;
    private String aim;

    private RatingBar rbRateMyself;
    private EditTextWithCount etEvaluateContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_evaluate);
        initIntent();
        iniView();
    }

    private void initIntent() {
        userList = getIntent().getStringExtra("persons");
        identity = getIntent().getStringExtra("id");
        BatchAction batchAction = (BatchAction) getIntent().getSerializableExtra("batchAction");
        // Without a BatchAction extra, aim stays null and is passed to the request as is.
        if (batchAction != null) {
            aim = batchAction.getBatchUrl();
        }
    }

    private void iniView() {
        setTitle(R.string.title_evaluate);
        rbRateMyself = (RatingBar) findViewById(R.id.rb_rate_myself);
        etEvaluateContent = (EditTextWithCount) findViewById(R.id.et_evaluate_content);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String evaluateContent = etEvaluateContent.getText().toString().trim();
        // Content is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(evaluateContent)) {
            ToastUtils.show("您还未填写评价内容！");
            return;
        }
        int score = rbRateMyself.getStarCount();
        // A star count of zero means no rating was chosen; the request is sent only with non-empty
        // text and a non-zero score.
        if (score == 0) {
            ToastUtils.show("您还未选择分数！");
            return;
        }
        // 请求网络
        showLoading();
        SignUpManager.evaluatePerson(aim, identity, userList, evaluateContent, score, new HttpCallBack(new TypeReference<BatchNext>() {}) {

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                BatchNext result = (BatchNext) response.getData();
                handleResult(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Loading is dismissed here, so it closes whatever handleResult decides.
                dismissLoading();
            }
        });

    }

    private void handleResult(BatchNext result) {
        // A null result, or one without a batch id, leaves the screen open with the input intact.
        if (result != null && !TextUtils.isEmpty(result.getBatchId())) {
            if (result.isFinished()) {
                setResult(RESULT_OK);
                // The toast is shown after finish, using the result text from the response.
                finish();
                ToastUtils.show(result.getResult());
            } else {
                Intent intent = new Intent(this.getActivity(), ActivityBatchOperateResultActivity.class);
                intent.putExtra("batch_id", result.getBatchId());
                intent.putExtra("id", identity);
                // The result screen polls the address returned in this response, not the one this
                // screen submitted to.
                intent.putExtra("url", result.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, 102);
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
