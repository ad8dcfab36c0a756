/*
 * Lets the user write a message on a tribe, identified by the "refid" intent extra, and send it
 * from a toolbar button. onCreate reads the extra, binds the views, then sets up the header. The
 * send button reads the edit box and, if it is not empty, calls request. request posts through
 * CommentHttpRequest.setReplyComment behind an ActionLock, so repeated taps do not send twice
 * while a post is pending. A "0" result code closes the screen with RESULT_OK; any other code
 * shows the server's message and keeps the screen open.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.quality.discover.comment.http.CommentHttpRequest;
import com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13.Advice13Response;
import com.alnerio.apps.qualitydev.utils.other.ActionLock;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class LeaveMessageActivity extends BaseActivity {


    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.edt_reply_comment)
    EditText edtReplyComment;//回复评论内容
    /**
     * Held from a send until its request completes, or until a reply with a non-"0" code arrives.
     */
    private ActionLock lock = new ActionLock();

    private String content;//评论内容
    /**
     * Stays null when the extra is missing or there is no intent, and is still sent that way.
     */
    private String refId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        initArgument();
        ButterKnife.bind(this);
        initHead();
    }
    private void initArgument() {
        Intent intent = getIntent();
        if (intent != null) {
            refId = intent.getStringExtra("refid");
        } else
            LoggerChannels.APP_LOG.log("the activity requires some arguments");
    }

    private void initHead() {
        setTitle("部落留言");
        // The value addText returns replaces the bound field, so toolbarRightText refers to the
        // text view that addText created.
        toolbarRightText = addText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = edtReplyComment.getText().toString();
                if (StringUtils.isNotEmpty(content)) {
                    request();
                } else {
                    ToastUtils.show("回复评论内容不能为空");
                }
            }
        });

    }
    /**
     * 请求评论或回复接口
     */
    private void request() {
        // A failed tryLock drops the tap silently. The lock is released once the request ends, so
        // the user can retry after a non-"0" result or a failed request.
        if (lock.tryLock()) {
            CommentHttpRequest.setReplyComment("tribe",refId,"tribe",refId,content, "0").doOnCompleted(new Action0() {
                @Override
                public void call() {
                    lock.unlock();
                }
            }).subscribe(new Action1<Advice13Response>() {
                @Override
                public void call(Advice13Response response) {
                    try {
                        // Only the exact string "0" counts as success; any other value, including
                        // null, goes to the else branch.
                        if ("0".equals(response.getResultCode())) {
                            ToastUtils.show("回复评论成功");
                            Intent intent = new Intent();
                            // RESULT_OK lets the calling screen act on a successful post; the
                            // result intent carries no extras.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(response.getResultMessage());
                            lock.unlock();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
