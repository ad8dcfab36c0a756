/*
 * Shows one notice and lets the user delete it. onCreate looks up the three text views, requests
 * the notice by the "id" extra and adds a delete entry. A non-null response fills title, time and
 * content as HTML spans. Delete asks for confirmation, sends the same id and closes the screen
 * after the response.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeNotice;

/**
 * 部落公告详情
 */
public class TribeNoticeDetailsActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_notice_details);
        setTitle("公告详情");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // The views must be looked up before this call, since the response writes into them.
        loadData(getIntent().getStringExtra("id"));
        // 删除公告：服务端只允许部落管理员删除
        addText("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the intent again at tap time rather than stored. It is the
                // same extra that loadData used.
                delete(getIntent().getStringExtra("id"));
            }
        });
    }

    private void delete(final String noticeId) {
        DialogHelper.showConfirmDialog(getActivity(), null, "确定删除该公告？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The request is sent from the confirm listener. The response body is parsed as a
                // String and is not read.
                TribeHttpManager.delNotice(noticeId, new HttpCallBack(new TypeReference<String>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        ToastUtils.show("删除成功");
                        // No result is set on close. TribeNoticeActivity reloads in its onResume,
                        // so a list opened from there drops the deleted notice on return.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
            }
        });
    }

    private void loadData(String noticeId) {
        showLoading();
        TribeHttpManager.noticeInfo(noticeId, new HttpCallBack(new TypeReference<TribeNotice>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                TribeNotice notice = (TribeNotice) response.getData();
                // A null notice leaves the three views unchanged, and the screen stays open.
                if (notice != null) {
                    tvTitle.setText(HtmlUtils.toSpanned(notice.getTitle()));
                    tvTime.setText(HtmlUtils.toSpanned(notice.getTime()));
                    tvContent.setText(HtmlUtils.toSpanned(notice.getContent()));
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
