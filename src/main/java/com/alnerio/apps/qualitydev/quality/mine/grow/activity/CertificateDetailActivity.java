/*
 * Shows a certificate PDF page in a web view and lets the user copy the certificate's link from
 * the toolbar. onCreate binds the views, reads certificateId from the intent, sets up the toolbar
 * and loads the page for the current user and that certificate. It then requests the certificate
 * detail, and the request callback stores the response body in certificate, which export() reads.
 * A response with a result code other than "0" leaves certificate unset, so export keeps showing
 * the wait message.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.mine.grow.http.GrowHttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality02.Quality02Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.web.AxdWebView;

import java.util.Locale;

import rx.functions.Action1;

public class CertificateDetailActivity extends BaseActivity {

    @Bind(value = R.id.jwv_web_view)
    AxdWebView jwv_web_view;
    @Bind(value = R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(value = R.id.toolbar_right_text)
    TextView toolbar_right_text;
    @Bind(value = R.id.pb_progress)
    ProgressBar pb_progress;

    CertificateDetailActivity mThis;

    private String certificateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding has to follow setContentView and come before initHeader and initViews, because
        // both use the bound fields; binding before the layout is set would find no views.
        ButterKnife.bind(this);
        mThis = this;
        // This must run before initViews and initData, because both use certificateId.
        unpackIntent();
        initHeader();
        initViews();
        initData();
    }

    private void initData() {
        // The response goes to CertificateDetailOnResult. export() does nothing useful until
        // certificate is non-null.
        GrowHttpRequest.getCertificateDetail(certificateId)
                .subscribe(new CertificateDetailOnResult(this));
    }

    private void unpackIntent() {
        certificateId = getIntent().getStringExtra("certificateId");
    }

    /**
     * 初始化View
     */

    private void initViews() {
        jwv_web_view.init(this, null, pb_progress);
        // Locale.CHINA fixes the formatting. If the intent lacked certificateId, %s writes the
        // text "null" into the query.
        String url = String.format(Locale.CHINA,
                "http://app.example/discover/pdf?userid=%s&cercificateid=%s", UserInfo.getUser().getUserId(), certificateId);
        jwv_web_view.loadUrl(url);
    }

    /**
     * 初始化Header
     */

    private void initHeader() {
        // The right toolbar text is made visible and labelled here, and the binder routes its
        // click to export().
        toolbar_title.setText(R.string.second_class_room);
        toolbar_right_text.setVisibility(View.VISIBLE);
        toolbar_right_text.setText("导出");
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * Holds the loaded detail. It stays null until a response with result code "0" arrives, and
     * export() checks it before use.
     */
    Quality02Response.Body certificate;

    /**
     * Export copies the certificate link to the clipboard. Before the detail has loaded, it only
     * shows a wait message.
     */
    @OnClick(R.id.toolbar_right_text)
    void export() {
        if (certificate == null) {
            ToastUtils.show("加载中,请稍等");
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "certificateUrl", and its text is the certurl value from the loaded
        // body.
        ClipData cd = ClipData.newPlainText("certificateUrl", certificate.getCerturl());
        cm.setPrimaryClip(cd);
        ToastUtils.show("已将证书链接置入剪贴板");
    }

    /**
     * 证书详情返回：成功（结果码 "0"）时保存证书，供导出使用
     */
    private static class CertificateDetailOnResult implements Action1<Quality02Response> {
        private final CertificateDetailActivity activity;

        CertificateDetailOnResult(CertificateDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Quality02Response response) {
            // Only result code "0" counts as success. Any other code, including a null code, shows
            // the server's message as a toast and leaves the previous certificate value untouched.
            if ("0".equals(response.getResultCode())) {
                activity.certificate = response.getBody();
            } else {
                ToastUtils.show(response.getResultMessage());
            }
        }
    }
}
