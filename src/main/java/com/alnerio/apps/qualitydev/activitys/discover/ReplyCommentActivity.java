/*
 * Lets the user type a reply to a comment and submit it with HttpRequest.setReplyComment. onCreate
 * binds views, copies the reply target (name, type, refid, roottype, rootid) from the launching
 * Intent's extras and shows the name. Both toolbar clicks go to Click, which first stores the
 * trimmed input in content. Submit reaches request only when StringUtils.isValid accepts content,
 * and request further needs all four target fields and an acquired ActionLock.
 */
package com.alnerio.apps.qualitydev.activitys.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

public class ReplyCommentActivity extends BaseActivity {

    @Bind(R.id.tv_reply_name)
    TextView tvReplyName;
    @Bind(R.id.edt_reply_comment)
    EditText edtReplyComment;
    /**
     * Guards request against repeated submissions: the HTTP call is made only when tryAcquire
     * succeeds.
     */
    ActionLock lock = new ActionLock();
    private String name;
    private String type;
    private String refid;
    private String roottype;
    private String rootid;
    /**
     * Set by Click from the input field just before request reads it.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        ButterKnife.bind(this);
        initArgument();
        initView();
    }

    private void initArgument() {
        Intent intent = getIntent();
        // A missing intent leaves every argument null, which request then rejects with a toast.
        if (intent != null) {
            name = intent.getStringExtra("name");
            type = intent.getStringExtra("type");
            refid = intent.getStringExtra("refid");
            roottype = intent.getStringExtra("roottype");
            rootid = intent.getStringExtra("rootid");
        } else {
            d.a.a_2.b("the activity requires some arguments");
        }
    }

    private void initView() {
        if (!TextUtils.isEmpty(name))
            tvReplyName.setText(name);
    }

    private void request() {
        // name is not checked here; it only affects the label.
        if (TextUtils.isEmpty(type)
                || TextUtils.isEmpty(refid)
                || TextUtils.isEmpty(rootid)
                || TextUtils.isEmpty(roottype)){
            ToastUtils.show(this, "\u53c2\u6570\u4e0d\u5168");
            return;
        }
        // If the lock is not acquired, the click is dropped without feedback.
        if (lock.tryAcquire()) {
            // The call is chained with ReplySubmitCallback through g.
            HttpRequest.setReplyComment(type,refid,roottype,rootid,content)
                    .g(new ReplySubmitCallback(this));
        }
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text})
    void Click(View view) {
        // Content is read on every click, including back, so it is current whenever request runs.
        content = edtReplyComment.getText().toString().trim();
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text:
                if (StringUtils.isValid(content))
                    request();
                else
                    ToastUtils.show(this, "\u56de\u590d\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                break;
        }
    }
}
