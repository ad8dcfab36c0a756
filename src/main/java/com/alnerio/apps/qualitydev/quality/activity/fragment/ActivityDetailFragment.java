/*
 * Shows an activity's detail page in a web view. It reads the activity id from the fragment
 * arguments, asks ActivityHttpManager for the detail content, and loads the returned URL once the
 * response holds a result. The fragment serves as the IWeb host for the view: forward, back and
 * close do nothing, no top bar proxy is returned, and view lookups go to the hosting activity.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.js.IWeb;
import com.alnerio.apps.qualitydev.quality.activity.constant.ActivityExtraKeys;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.content.WebResult;
import com.alnerio.apps.qualitydev.quality.web.AxdWebView;
import com.alnerio.apps.qualitydev.quality.web.util.WebTopBarProxy;

public class ActivityDetailFragment extends BaseFragment implements IWeb{

    private AxdWebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_activity_detail, container, false);
        findView(mView);
        // load must run after findView, because its callback writes into mWebView, which findView
        // assigns and initialises.
        load();
        return mView;
    }

    private String getActivityId() {
        // Arguments must be set before the view is created. Without them getArguments() returns
        // null and this call throws.
        return getArguments().getString(ActivityExtraKeys.EXTRA_ACTIVITY_ID);
    }

    private void findView(View view) {
        mWebView = (AxdWebView) view.findViewById(R.id.web_view);
        mWebView.init(getBaseActivity(), this, null);
    }

    private void load() {
        ActivityHttpManager.getActivityDetailContent(getActivityId(), new HttpCallBack<WebResult>(new TypeReference<WebResult>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                WebResult webResult = (WebResult) response.getData();
                // A response without data leaves the web view unloaded.
                if (webResult != null) {
                    initView(webResult.getUrl());
                }
            }
        });
    }

    private void initView(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void forward() {

    }

    @Override
    public void back() {

    }

    @Override
    public void close() {

    }

    @Override
    public WebTopBarProxy getWebTopBarProxy() {
        return null;
    }

    @Override
    public View findViewById(@IdRes int id) {
        // Lookups search the activity's view tree, not this fragment's layout.
        return getBaseActivity().findViewById(id);
    }
}
