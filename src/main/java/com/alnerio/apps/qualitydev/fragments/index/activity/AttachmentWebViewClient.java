/*
 * Keeps link navigation inside the activity detail's own WebView.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 活动内容里的链接在本页打开
 */
class AttachmentWebViewClient extends WebViewClient {

    private final ActivityDetailWebFragment fragment;

    AttachmentWebViewClient(ActivityDetailWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.wvActivityDetail.loadUrl(url);
        // true tells WebView the URL was handled here, since it is already loaded explicitly on
        // the line above.
        return true;
    }
}
