/*
 * Page-loading hooks with WebViewClient's signatures, so a bridge can intercept URLs and see page
 * start and finish.
 */
package com.alnerio.apps.qualitydev.component.js.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface JSBridgeInterface {


     boolean shouldOverrideUrlLoading(WebView view, String url);

     void onPageStarted(WebView view, String url, Bitmap favicon);
     void onPageFinished(WebView view, String url);
}
