/*
 * Lets the user write a message on a tribe and send it. onCreate reads the target id from the
 * intent, binds the views and fills the toolbar. A tap on the send text reads the input, rejects
 * empty text with a toast, and otherwise posts the reply behind an action lock. The back button
 * just closes the screen.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

/**
 * 部落评论回复功能的提交界面(留言)
 *
 */
public class LeaveMessageActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.edt_reply_comment)
    EditText edtReplyComment;

    private String refid;
    private String content;
    /**
     * Guards the send: request fires only when acquire returns true, so the lock decides whether a
     * repeated tap sends again.
     */
    ActionLock lock = new ActionLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        initArgument();
        // Binding must come before initHead, which sets text on the bound toolbar views.
        ButterKnife.bind(this);
        initHead();
    }

    private void initArgument() {
        Intent intent = getIntent();
        if (intent != null) {
            refid = intent.getStringExtra("refid");
        } else {
            d.a.a_2.b("the activity requires some arguments");
        }
    }

    private void initHead() {
        toolbarTitle.setText("部落留言");
        toolbarRightText.setText("发送");
        // The right-hand toolbar text is switched to visible here because it serves as the send
        // button.
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;
            case R.id.toolbar_right_text:
                // The text is kept in a field because request reads it from there rather than
                // taking a parameter.
                content = edtReplyComment.getText().toString();
                if (StringUtils.isNotEmpty(content)) {
                    request();
                } else {
                    // Empty input only shows this toast; nothing is sent.
                    ToastUtils.show(this, "回复评论内容不能为空");
                }
                break;
        }
    }

    private void request() {
        if (lock.acquire()) {
            // The same refid and the same "tribe" type are passed for both type and id pairs. The
            // reply is then handed to ReplyResponseCallback, which holds this activity.
            HttpRequest.setReplyComment("tribe", refid, "tribe", refid, content)
                    .g(new ReplyResponseCallback(this));
        }
    }
}
