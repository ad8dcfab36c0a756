/*
 * Lets the user write a reply to a comment and send it. The screen reads the reply target's name,
 * type, refid, roottype, rootid and needanony flag from the intent, shows the name, and shows or
 * hides the anonymity row. A tap on the send text trims the input into content and rejects an
 * empty reply. request() then requires all four ids and uses ActionLock so only one send is in
 * flight. When the server returns "0", the screen toasts and finishes. Otherwise it shows the
 * server message and unlocks so the user can retry.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.discover.comment.http.CommentHttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13.Advice13Response;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class ReplyCommentActivity extends BaseActivity {
    @Bind(R.id.tv_reply_name)
    TextView tvReplyName;
    @Bind(R.id.edt_reply_comment)
    EditText edtReplyComment;
    @Bind(R.id.cb_anonymity)
    CheckBox cb_anonymity;
    @Bind(R.id.ll_anonymity_comment)
    LinearLayout ll_anonymity_comment;
    private String name;
    private String type;
    private String refid;
    private String rootid;
    private String roottype;
    private String content;
    /**
     * Guards request() so repeated taps do not start a second send while one is pending.
     */
    private ActionLock lock = new ActionLock();
    /**
     * Defaults to false, which hides the anonymity row when the extra is absent.
     */
    private boolean needanony = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        ButterKnife.bind(this);

        initArgument();
        initView();
    }

    /**
     * 初始化参数
     */
    private void initArgument() {
        Intent data = getIntent();
        if (data != null) {
            name = data.getStringExtra("name");
            type = data.getStringExtra("type");
            refid = data.getStringExtra("refid");
            roottype = data.getStringExtra("roottype");
            rootid = data.getStringExtra("rootid");
            // A missing needanony extra reads as false.
            needanony = data.getBooleanExtra("needanony", false);
        }
    }

    /**
     * 初始化试图
     */
    private void initView() {
        if (!TextUtils.isEmpty(name)) {
            tvReplyName.setText(name);
        }
        if (needanony) {
            ll_anonymity_comment.setVisibility(View.VISIBLE);
        } else {
            ll_anonymity_comment.setVisibility(View.GONE);
        }
    }

    private void request() {
        // Sends "1" when the checkbox is ticked and "0" otherwise.
        String anonyFlag = cb_anonymity.isChecked() ? "1" : "0";
        // The display name is optional, but the four ids are all required; if any is empty, the
        // user sees a toast and nothing is sent.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(refid) || TextUtils.isEmpty(rootid) || TextUtils.isEmpty(roottype)) {
            ToastUtils.show("参数不全");
            return;
        }
        // tryLock fails while an earlier send is pending, and the tap is then ignored without
        // feedback.
        if (lock.tryLock()) {
            // postJson turns a failed request into an empty completion, which releases the lock too.
            CommentHttpRequest.setReplyComment(type, refid, roottype, rootid, content, anonyFlag).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    // Runs when the request stream completes, after the response handler below has
                    // run.
                    lock.unlock();
                }
            }).subscribe(new Action1<Advice13Response>() {
                @Override
                public void call(Advice13Response advice13Response) {
                    try {
                        // A resultCode of "0" means success; the screen closes without releasing
                        // the lock itself.
                        if ("0".equals(advice13Response.getResultCode())) {
                            ToastUtils.show("回复评论成功");
                            finish();
                        } else {
                            ToastUtils.show(advice13Response.getResultMessage());
                            // Releasing here lets the user edit the text and send again after a
                            // server-side rejection.
                            lock.unlock();
                        }
                    } catch (Exception e) {
                        // Exceptions thrown while handling the response are printed and swallowed,
                        // so the completion callback is what releases the lock.
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text})
    void Click(View view) {
        // Runs for every click, including back, and stores the trimmed text in the field that
        // request() sends.
        content = edtReplyComment.getText().toString().trim();
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text:
                // Because of the trim, a reply made only of spaces counts as empty and is
                // rejected.
                if (StringUtils.isNotEmpty(content)) {
                    request();
                } else {
                    ToastUtils.show("回复评论内容不能为空");
                }

                break;
        }
    }
}
