/*
 * Shows an activity's detail page as server-supplied HTML in a WebView, then resizes the WebView
 * to fit the rendered page. onCreate reads the activity id from the intent, binds the WebView and
 * requests the content through ActivityHttpManager.getDetailWeb. The response callback stores the
 * HTML in h5Content and loads it only when it is non-null. Once the page finishes loading, a
 * one-second poll on the main thread waits for a nonzero content height and then sets the
 * WebView's layout height from it.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.detail;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.webcontent.WebContent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewActivityDetailWebActivity extends BaseActivity {
    private WebView wvActivityDetail;
    /**
     * Read from the "id" intent extra in unpackIntent and sent unchanged as the request key; it
     * stays null if the extra is missing.
     */
    private String activityId;
    /**
     * Holds the HTML from the latest response; initWebView reads it, so it must be set before that
     * call.
     */
    private String h5Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_activity_webview);
        unpackIntent();
        initHead();
        getData();

    }

    private void unpackIntent() {
        activityId = getIntent().getStringExtra("id");
    }

    private void initHead() {
        setTitle("活动详情");
        wvActivityDetail = (WebView) findViewById(R.id.wv_activity_detail);
    }

    /**
     * Runs once from onCreate, after initHead has bound wvActivityDetail, because the callback
     * leads to initWebView, which uses the view.
     */
    private void getData() {
        ActivityHttpManager.getDetailWeb(activityId, new HttpCallBack(
                new TypeReference<WebContent>() {
                }) {
            @Override
            public void onResponse(HttpResponse response) {
                WebContent webContent = (WebContent) response.getData();
                h5Content = webContent.getContent();
                // A null content leaves the WebView empty and never installs the client, so no
                // resize polling starts.
                if (h5Content != null) {
                    initWebView();
                }
            }
        });
    }

    private void initWebView() {
        // The HTML is loaded with no base URL, so relative links in the content have nothing to
        // resolve against; a null MIME type makes the WebView treat the data as text/html.
        wvActivityDetail.loadDataWithBaseURL(null, h5Content, null, "utf-8", null);
        wvActivityDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                // Check once a second on the main thread; once the page reports a content height, fit the WebView to it
                Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                          .subscribeOn(AndroidSchedulers.mainThread())
                          .takeUntil(new Func1<Long, Boolean>() {
                              @Override
                              public Boolean call(Long aLong) {
                                  return view.getContentHeight() != 0;
                              }
                          })
                          .filter(new Func1<Long, Boolean>() {
                              @Override
                              public Boolean call(Long aLong) {
                                  return view.getContentHeight() != 0;
                              }
                          })
                          .subscribe(new Action1<Long>() {
                              @Override
                              public void call(Long aLong) {
                                  if (wvActivityDetail != null) {
                                      // getContentHeight is in CSS pixels, so it is scaled by
                                      // screen density to get device pixels; for example, 600 at
                                      // density 2.0 gives a layout height of 1200 px.
                                      int height = (int) (view.getContentHeight() * getResources().getDisplayMetrics().density);
                                      wvActivityDetail.getLayoutParams().height = height;
                                      // Changing the existing LayoutParams does not take effect
                                      // until a new layout pass is requested.
                                      wvActivityDetail.requestLayout();
                                  }
                              }
                          });
            }
        });
    }
}
