/*
 * Notice detail screen that loads one notice by the id passed under the "noticeId" extra, renders
 * its HTML title and content, and shows an optional action link. After the detail arrives, the
 * notice is reported as read through setReadedNotices, so marking happens only after a successful,
 * non-null load. A loading indicator is shown before the request and dismissed in the callback's
 * onFinish.
 */
package com.alnerio.apps.qualitydev.quality.discover.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.discover.http.FoundHttpManager;
import com.alnerio.apps.qualitydev.quality.discover.model.InfoDetail;
import com.alnerio.apps.qualitydev.quality.discover.model.InfoResult;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.utils.other.LinkMovement;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends BaseActivity {
    private String noticeId;
    /**
     * Request list for the read report, reused on each call; setDeleteRead refills it with only
     * the current id.
     */
    private List<String> noticeIds = new ArrayList<>();

    private TextView tvNoticeDetailTitle;
    private TextView tvNoticeDetailContent;
    private TextView tvActionTitle;
    /**
     * Set by the detail response and read afterwards by initView and by the action click listener.
     */
    private InfoDetail infoDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        getArgument();
        initHead();
        findView();
        getData();
    }

    private void initHead(){
        setTitle("消息详情");
    }

    private void getArgument() {
        noticeId = getIntent().getStringExtra("noticeId");
    }

    private void findView(){
        tvNoticeDetailTitle = (TextView) findViewById(R.id.tv_notice_detail_title);
        tvNoticeDetailContent = (TextView) findViewById(R.id.tv_notice_detail_content);
        tvActionTitle = (TextView)findViewById(R.id.tv_action_title);
    }

    private void getData() {
        showLoading();
        FoundHttpManager.getInfoDetail(noticeId, new HttpCallBack(new TypeReference<InfoDetail>() {
        }) {
            @Override
            public void onResponse(HttpResponse resp) {
                infoDetail = (InfoDetail) resp.getData();
                if (infoDetail != null) {
                    // The page is rendered before the read report is sent, and a null response
                    // skips both, leaving the views empty.
                    initView();
                    setDeleteRead();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void initView() {
        tvNoticeDetailTitle.setText(HtmlUtils.toSpanned(infoDetail.getTitle()));
        tvNoticeDetailContent.setText(HtmlUtils.toSpanned(infoDetail.getContent()));
        // The content view gets LinkMovement's shared instance as its movement method; the title
        // view does not.
        tvNoticeDetailContent.setMovementMethod(LinkMovement.getInstance());
        // Only a null action hides the row; an empty action string still shows it. The action
        // colour string goes through ColorUtils.parseColor.
        if(null != infoDetail.getAction()){
            tvActionTitle.setVisibility(View.VISIBLE);
            tvActionTitle.setText(infoDetail.getActionTitle());
            tvActionTitle.setTextColor(ColorUtils.parseColor(infoDetail.getActionColor()));
            tvActionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RESULT_OK is set before routing, so the caller receives it whenever this
                    // screen is later closed.
                    setResult(RESULT_OK);
                    UrlRouter.create(NoticeDetailActivity.this).openUrl(infoDetail.getAction());
                }
            });
        }else{
            tvActionTitle.setVisibility(View.GONE);
        }
    }

    private void setDeleteRead() {
        if (noticeIds != null) {
            noticeIds.clear();
        }
        noticeIds.add(noticeId);
        // The callback overrides nothing, so the read report's response is only parsed as
        // InfoResult and nothing is done with it here.
        FoundHttpManager.setReadedNotices(noticeIds, new HttpCallBack(new TypeReference<InfoResult>() {

        }));
    }
}
