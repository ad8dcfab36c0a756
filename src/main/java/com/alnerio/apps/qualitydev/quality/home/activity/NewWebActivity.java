/*
 * Shows a web page inside a WebView. onCreate reads the address from the intent and loads it with
 * JavaScript enabled, and each title the page reports becomes the activity title. Back presses
 * walk the WebView history before closing the screen, and onDestroy releases the WebView.
 */
package com.alnerio.apps.qualitydev.quality.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;

/**
 * 首页轮播图点击后打开的网页，地址由 "URL" 传入，标题取网页标题
 */
public class NewWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_web);
        String url = getIntent().getStringExtra("URL");
        // With no address there is nothing to load, so the activity closes before the WebView is
        // looked up. webView then stays null, which is why onBackPressed and onDestroy check it.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // 网页内有历史时先返回上一页
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
