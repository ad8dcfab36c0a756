/*
 * Shows the discover tab as a list backed by DiscoverAdapter, whose rows come from one request
 * sent when the fragment is created. When the adapter reports a String result, it is sent as a
 * sign-scan report, and the reply's type picks the follow-up. The follow-up is one of: open the
 * sign-in result screen, send a print request and toast its result, or open the returned action
 * URL. On resume, a stopped PushManager causes the list to be redrawn and push to be resumed.
 */
package com.alnerio.apps.qualitydev.quality.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.push.PushManager;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInResultActivity;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.PrintInfo;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignScanReport;
import com.alnerio.apps.qualitydev.quality.discover.http.FoundHttpManager;
import com.alnerio.apps.qualitydev.quality.discover.model.Found;
import com.alnerio.apps.qualitydev.quality.home.adapter.DiscoverAdapter;

import java.util.List;

//发现页面
public class HomeDiscoverFragment extends BaseFragment {

    //适配器
    private DiscoverAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // loadData runs in onCreate rather than onCreateView, so the list is requested once per
        // fragment instance. Its callback writes into adapter, which initView creates.
        super.onCreate(savedInstanceState);
        //数据加载
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //碎片视图加载
        View view=inflater.inflate(R.layout.fragment_index_discover, container, false);

        //初始化
        initView(view);
        initBaseView(view);
        setStatusHeightMargin();
        setTitle("发现");

        return view;
    }

    //初始化
    private void initView(View view) {
        ListView listView = (ListView)view.findViewById(R.id.list_view);
        // The anonymous subclass routes adapter results. Only String data reaches
        // onSignScanReport; null and other types are dropped.
        adapter = new DiscoverAdapter(getBaseActivity()) {

            @Override
            public void onSuccess(Object data) {
                if (data != null && data instanceof String) {
                    onSignScanReport((String)data);
                }
            }
        };
        listView.setAdapter(adapter);
    }

    private void onSignScanReport(final String data) {
        // An empty string goes first and the scanned text second. The reply is parsed as
        // SignScanReport, and a null body is ignored.
        SignInManager.signScanReport("", "" + data, new HttpCallBack(new TypeReference<SignScanReport>() {}) {

            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                SignScanReport signScanReport = (SignScanReport)httpResponse.getData();
                // 扫描处理
                if (signScanReport != null) {
                    handlerScanResult(signScanReport);
                }
            }
        });
    }

    // 扫描签到结果处理
    private void handlerScanResult(SignScanReport signScanReport) {
        // Types 0, 1 and 2 each trigger one follow-up. Any other type value does nothing.
        switch (signScanReport.getType()) {
            // 扫描签到
            case 0:
                // getSignInfo() is dereferenced directly, so a type 0 report must carry sign info.
                // Likewise, type 1 relies on print info being present.
                SignInResultActivity.actionStart(getActivity(), signScanReport.getSignInfo().getData(), 1);
                break;
            // 扫描打印
            case 1:
                SignInManager.signPrint(signScanReport.getPrintInfo().getData(), new HttpCallBack(
                        new TypeReference<PrintInfo>() {}) {

                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        PrintInfo printInfo = (PrintInfo)httpResponse.getData();
                        if (printInfo != null) {
                            ToastUtils.show(printInfo.getResult());
                        }
                    }
                });
                break;
            // 执行返回的动作
            case 2:
                UrlRouter.create(getActivity()).openUrl(signScanReport.getAction());
                break;
        }
    }

    //加载内容
    private void loadData() {
        FoundHttpManager.getFoundUI(new HttpCallBack(new TypeReference<PageList<List<Found>>>() {}) {

            @Override
            public void onResponse(HttpResponse httpResponse) {
                PageList<List<Found>> pageList = (PageList<List<Found>>)httpResponse.getData();
                // A null PageList or a null list skips the update. Otherwise the nested
                // List<List<Found>> is passed to addFounds unchanged.
                List<List<Found>> foundList = pageList != null ? pageList.getList() : null;
                if (foundList != null) {
                    adapter.addFounds(foundList);
                }
            }
        });
    }

    //状态变化
    @Override
    public void onResume() {
        super.onResume();

        //有新推送时刷新列表
        if(PushManager.getInstance().isStopped()){
            // notifyDataSetChanged only redraws rows from data the adapter already holds, and no
            // new request is sent. resume() is called only when the adapter exists.
            if(adapter != null){
                adapter.notifyDataSetChanged();
                PushManager.getInstance().resume();
            }
        }
    }
}
