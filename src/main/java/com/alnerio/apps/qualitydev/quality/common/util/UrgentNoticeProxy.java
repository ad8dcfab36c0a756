/*
 * Shows the current urgent notice in a view that a host screen places. It requests the notice from
 * CommonManager, writes the title into a TextView and wires clicks either to a notice screen or to
 * the notice's own action. One constructor wraps an existing TextView as the root. The other
 * inflates layout_notice and also finds a more label and an arrow image. Both constructors start
 * the request immediately, and reLoad repeats it, so each later response overwrites the earlier
 * text and listeners.
 */
package com.alnerio.apps.qualitydev.quality.common.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.common.activity.NoticeActivity;
import com.alnerio.apps.qualitydev.quality.common.model.UrgentNotice;
import com.alnerio.apps.qualitydev.quality.common.model.manager.CommonManager;
import com.alnerio.apps.qualitydev.quality.home.util.ViewProxy;

public class UrgentNoticeProxy implements ViewProxy {
    private Activity activity;
    private View root;
    private TextView noticeView;
    private TextView tvMore;
    private ImageView ivArrow;

    public UrgentNoticeProxy(Activity activity, TextView noticeView) {
        this.activity = activity;
        this.noticeView = noticeView;
        // When a bare TextView is wrapped, it is also the root that getView returns, and tvMore
        // and ivArrow stay null, so setNotice skips them.
        this.root = noticeView;
        loadNotice();
    }

    public UrgentNoticeProxy(Activity activity) {
        this.activity = activity;
        this.root = LayoutInflater.from(activity).inflate(R.layout.layout_notice, null, false);
        this.noticeView = (TextView) root.findViewById(R.id.notice_text);
        this.tvMore = (TextView) root.findViewById(R.id.tv_more);
        this.ivArrow = (ImageView) root.findViewById(R.id.iv_right_arrow);
        loadNotice();
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void reLoad() {
        loadNotice();
    }

    private void loadNotice() {
        // The TypeReference makes the callback parse the response data as an UrgentNotice.
        // showError(false) is applied to the callback before the callback is handed to the
        // request.
        CommonManager.urgentNotice(new HttpCallBack(new TypeReference<UrgentNotice>() {
        }) {
            @Override
            public void onResponse(HttpResponse resp) {
                UrgentNotice notice = (UrgentNotice) resp.getData();
                // A null payload leaves the views as they were, including any notice shown
                // earlier.
                if (notice != null) {
                    setNotice(notice);
                }
            }
        }.showError(false));
    }

    private void setNotice(final UrgentNotice notice) {
        if (noticeView != null) {
            noticeView.setText(notice.getTitle());
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setLines(1);
            View.OnClickListener listener;
            // A null or empty action falls back to opening NoticeActivity; otherwise
            // ActionClickListener handles the action string. The same listener is reused for the
            // more label, so both views lead to the same place.
            if (TextUtils.isEmpty(notice.getAction())) {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, NoticeActivity.class));
                    }
                };
            } else {
                listener = new ActionClickListener(activity, notice.getAction());
            }
            noticeView.setOnClickListener(listener);
            if (tvMore != null) {
                tvMore.setText(HtmlUtils.toSpanned(notice.getMoreTitle()));
                tvMore.setOnClickListener(listener);
            }
            if (ivArrow != null) {
                ImageLoader.display(ivArrow, notice.getArrowImageUrl());
            }
        }
    }
}
