/*
 * Shows one submitted feedback item with its reply and attached images. onCreate reads the item id
 * from the intent extra "id", binds the views, sets the title and requests the detail through
 * SettingHttpRequest.getSuggestionDetail. A reply with result code "0" and a non-null body is
 * stored in body and rendered by initView. initView fills the text views and lays the attachments
 * out as a three-column grid of square thumbnails, collecting their URLs in urls, which onClick
 * passes to the image viewer.
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.quality.setting.http.SettingHttpRequest;
import com.alnerio.apps.qualitydev.quality.setting.model.advice.advice23.Advice23Response;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class SuggestionDetailActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_reply_content)
    TextView tvReplyContent;

    @Bind(R.id.tv_feedback_content)
    TextView tvFeedbackContent;

    @Bind(R.id.tl_suggestion_logos)
    TableLayout tlSuggestionLogos;

    private String suggestionid;
    private List<String> urls = new ArrayList<>();
    private Advice23Response.Body body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_detail);
        initArgument();
        ButterKnife.bind(this);
        initHead();
        initData();
    }

    private void initArgument() {
        suggestionid = getIntent().getStringExtra("id");
        // A missing id is only logged. initData then skips the request because the id is empty,
        // which leaves the screen unfilled.
        if (suggestionid ==null) {
            LoggerChannels.logger.error("SuggestionDetailActivity requires id");
        }
    }

    private void initHead() {
        setTitle("反馈内容");
    }

    private void initData() {
        if (!TextUtils.isEmpty(suggestionid)) {
            showLoading();
            SettingHttpRequest.getSuggestionDetail(suggestionid)
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            dismissLoading();
                        }
                    }).subscribe(new Action1<Advice23Response>() {
                @Override
                public void call(Advice23Response advice23Response) {
                    if ("0".equals(advice23Response.getResultCode())) {
                        body = advice23Response.getBody();
                        if (body != null)
                            initView();
                    } else {
                        ToastUtils.show(advice23Response.getResultMessage());
                    }
                }
            });
        }
    }

    private void initView() {
        tvFeedbackContent.setText(body.getContent());
        if (!TextUtils.isEmpty(body.getRemarks())) {
            tvReplyContent.setText(body.getRemarks());
        } else {
            // Empty or missing remarks mean there is no reply yet, so a placeholder message is
            // shown instead.
            tvReplyContent.setText("尚未回复你的反馈");
        }
        List<Advice23Response.Attachment> attachmentList = ListUtils.copyList(body.getAttachment_list());
        // Each thumbnail is a square one third of this width. For example, a 1080 px screen with a
        // 40 px margin_big gives 1040 px, which is 346 px per cell after the int casts, plus a
        // divider*2 margin on every side.
        float width = ScreenUtil.getScreenWidth((Context) this) - getDimen(R.dimen.margin_big);
        float margin = getDimen(R.dimen.divider) * 2;
        int size = attachmentList.size();
        if (size > 0) {
            urls = ListUtils.copyList(urls);
            for (Advice23Response.Attachment attachment : attachmentList) {
                urls.add(attachment.getUrl());
            }
        }
        tlSuggestionLogos.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        tlSuggestionLogos.setColumnStretchable(0, false);
        // Clearing first means row indexes start at zero, which the getChildAt lookup below relies
        // on.
        tlSuggestionLogos.removeAllViews();
        for (int i = 0; i < size; i++) {
            TableRow row;
            // Every third image starts a new row, and the others join the row at index i/3. With
            // five attachments, i=0 opens row 0, i=1 and i=2 join it, i=3 opens row 1 and i=4
            // joins it.
            if (i % 3 == 0) {
                row = new TableRow(this);
            } else {
                row = (TableRow) tlSuggestionLogos.getChildAt(i / 3);
            }
            String logoUrl = attachmentList.get(i).getUrl();
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.bg_image_border);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TableRow.LayoutParams params = new TableRow.LayoutParams((int) width / 3, (int) width / 3);
            params.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(this);
            Glide.with(this).load(logoUrl)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(imageView);
            row.addView(imageView);
            // A new row is attached to the table only after its first image has been added.
            if (i % 3 == 0) {
                tlSuggestionLogos.addView(row);
            }
        }
    }

    /**
     * The tapped view is not inspected, so every thumbnail opens the viewer with the full URL list
     * and the same fixed arguments.
     */
    @Override
    public void onClick(View v) {
        urls = ListUtils.copyList(urls);
        StartUtils.toViewImage(SuggestionDetailActivity.this, (ArrayList) urls, 0, false, 0);
   }
}
