/*
 * Collects free-text feedback and submits it. onCreate binds the toolbar, and initHeader labels
 * it, shows the submit text, looks up the input field and attaches the back and submit listeners.
 * request then sends the trimmed text through HttpRequest.getSuggestionBack, and
 * SuggestionSubmitCallback handles the reply.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class SuggestionFeedbackActivity extends BaseActivity {
    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    private EditText et_content;
    ActionLock lock = new ActionLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_feedback);

        ButterKnife.bind(this);
        initHeader();
    }

    private void initHeader() {
        toolbarTitle.setText("意见反馈");
        toolbarRightText.setText("发布");
        toolbarRightText.setVisibility(View.VISIBLE);
        // The input is looked up by hand rather than bound, so et_content is set only once
        // initHeader has run after setContentView.
        et_content = (EditText) findViewById(R.id.et_suggestion_feedback);
        toolbarBack.setOnClickListener(new FeedbackBackListener(SuggestionFeedbackActivity.this));
        toolbarRightText.setOnClickListener(new FeedbackSubmitListener(SuggestionFeedbackActivity.this));
    }


    /**
     * Nothing happens when lock.canRequest() is false, not even the empty-content toast. Text that
     * trims to nothing, such as three spaces, shows the toast instead of being sent.
     */
    final void request() {
        //验证锁
        if (lock.canRequest()) {
            //以下为网络请求实现方法
            if (StringUtils.isNotEmpty(et_content.getText().toString().trim())) {//判断意见反馈内容是否为空
                HttpRequest.getSuggestionBack(et_content.getText().toString().trim()).subscribe(new SuggestionSubmitCallback(this));
            } else {
                ToastUtils.show(SuggestionFeedbackActivity.this,"反馈内容不能为空");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
