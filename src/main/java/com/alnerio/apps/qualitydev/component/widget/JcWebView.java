/*
 * A WebView that rewrites the query string of http and https URLs before loading them. It also
 * configures JavaScript, DOM storage, app cache, file access and geolocation, and installs two
 * clients tied to a progress bar. setupWebView must run before pages load for
 * ProgressWebViewClient to show and hide that bar. destroy detaches the view from its parent
 * first.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JcWebView extends WebView {

	private CustomWebChromeClient chromeClient;
	private ProgressWebViewClient webViewClient;

	public JcWebView(Context context) {
		super(context);
	}

	public JcWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JcWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void loadUrl(String url) {
		// The lower-case "http" prefix test already matches https. URLs without a question mark go
		// straight to the platform loader unchanged.
		if ((url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https")) && url.contains("?")) {
			String[] urlData = url.split("\\?");
			// A list of entries rather than a map, so parameter order and repeated keys survive
			// the rebuild.
			List<Map.Entry<String, String>> paramsMap = new ArrayList<>();
			String params = "";
			String baseUrlWithOutParams = urlData.length >= 1 ? urlData[0] : "";
			if (urlData.length >= 2) {
				String[] oldParams = urlData[1].split("&");
				for (String param : oldParams) {
					// Limit 2 keeps any further equals signs inside the value. A parameter with no
					// equals sign gets an empty value, so a query a=1&b becomes a=1&b=.
					String[] paramData = param.split("=", 2);
					if (paramData.length >= 1) {
						String key = paramData[0];
						String value = paramData.length >= 2 ? paramData[1] : "";
						paramsMap.add(new AbstractMap.SimpleEntry<>(key, value));
					}
				}
			}

			List<Map.Entry<String, String>> paramsSet = paramsMap;

			Iterator<Map.Entry<String, String>> paramsIter = paramsSet.iterator();

			while (paramsIter.hasNext()) {
				Map.Entry<String, String> paramEntry = paramsIter.next();
				String key = paramEntry.getKey();
				String value = paramEntry.getValue();
				if (TextUtils.isEmpty(params)) {
					params = key + "=" + value;
				} else {
					params = params + "&" + key + "=" + value;
				}
			}

			url = baseUrlWithOutParams + "?" + params;
		}
		super.loadUrl(url);
	}

	public void loadUrlSelectively(String url, boolean needUrlParse) {
		// Passing false skips the query rebuild in loadUrl and loads the URL exactly as given.
		if (needUrlParse) {
			loadUrl(url);
		} else {
			super.loadUrl(url);
		}
	}

	public void setupWebView(Activity activity, Fragment fragment, ProgressBar progressBar) {
		String userAgent = this.getSettings().getUserAgentString();
		// Appends a fixed tag to the existing user agent string rather than replacing it.
		this.getSettings().setUserAgentString(userAgent + " APP/ACME");
		// 启用地理定位
		this.getSettings().setGeolocationEnabled(true);
		this.getSettings().setJavaScriptEnabled(true);
		this.getSettings().setDomStorageEnabled(true);
		// The app cache is limited to 10 MB (10 * 1024 * 1024 bytes) and stored in the app's cache
		// directory.
		this.getSettings().setAppCacheMaxSize(10 * 1024 * 1024);
		this.getSettings().setAppCacheEnabled(true);
		String appCachePath = getContext().getCacheDir().getAbsolutePath();
		this.getSettings().setAppCachePath(appCachePath);
		//设置允许访问文件数据
		this.getSettings().setAllowFileAccess(true);
		// Both clients get the same progress bar; only the view client receives the Fragment.
		chromeClient = new CustomWebChromeClient(progressBar, activity);
		webViewClient = new ProgressWebViewClient(activity, fragment, progressBar);
		this.setWebChromeClient(chromeClient);
		this.setWebViewClient(webViewClient);
	}


	@Override
	public void destroy() {
		// Removes this view from its parent before destroying it.
		ViewGroup vg = (ViewGroup) (this.getParent());
		if (vg != null) {
			vg.removeView(this);
		}
		super.destroy();
	}
	//============================================= > Static Class <===============================================

	//Web Client
	public static class ProgressWebViewClient extends WebViewClient {
		private Activity activity;
		private Fragment fragment;
		private ProgressBar progressBar;

		/**
		 * Private, so setupWebView is the only place a JcWebView creates one.
		 */
		private ProgressWebViewClient(Activity activity, Fragment fragment, ProgressBar progressBar) {
			this.progressBar = progressBar;
			this.activity = activity;
			this.fragment = fragment;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// A null progress bar is allowed, and page events then change nothing.
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
				// Each page start makes the bar visible again from 0.
				progressBar.setProgress(0);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (progressBar != null) {
				// GONE also releases the bar's layout space after each page finishes.
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
