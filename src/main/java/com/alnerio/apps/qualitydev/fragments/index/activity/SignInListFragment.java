/*
 * Shows a paged, pull-to-refresh list of sign-in records for one activity, and lets a row's action
 * button send a fix-check-in request for that record's user. Arguments read at view creation
 * decide whether the fragment registers on RxBus and whether it loads at once or waits for a
 * search keyword event. A RefreshPageLoader built on the bound scroll, swipe and progress views
 * fetches pages through SignInRequestFactory and passes results to SignInResultCallback.
 * onDestroyView cancels that subscription, undoes the bus registration and unbinds the views.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.common.other.ParcelUnit;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;

/**
 * Des: 签到列表
 */
public class SignInListFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    /**
     * From "isBindEvent". It gates both the register in onCreateView and the unregister in
     * onDestroyView, which stay paired only while it is unchanged.
     */
    private boolean bindEvent;
    /**
     * From "isListenSearch". When true the first load is skipped and search events drive
     * refreshes, but those events only arrive if bindEvent registered the fragment.
     */
    private boolean listenSearch;
    boolean showSearch;
    String searchKeyword;
    String activityId;
    ArrayList<ParcelUnit> params;
    private Subscription subscription;
    RefreshPageLoader<Activity14Response> loader;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);
        // Must run first: the RxBus check below and the refresh decision both read the flags it
        // sets.
        readArguments();

        if (bindEvent) {
            RxBus.get().register(this);
        }

        //绑定View
        ButterKnife.bind(this, rootView);

        //初始化数据加载器
        setupLoader();

        //不需要监听的话就直接加载
        if (!listenSearch) {
            // Runs after setupLoader, which needs the views bound above. With listenSearch set,
            // the list stays empty until the first search event.
            loader.refresh();
        }

        return rootView;
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bindEvent = bundle.getBoolean("isBindEvent", false);
            listenSearch = bundle.getBoolean("isListenSearch", false);
            showSearch = bundle.getBoolean("showSearch", false);
            activityId = bundle.getString("activityid");
            params = bundle.getParcelableArrayList("params");
            // A missing or empty list becomes one entry built from the "activityid" string.
            // Otherwise a first entry keyed "activityid" overrides that string: params
            // [("activityid", "42")] leaves activityId as "42" whatever the argument said.
            if (null == params || params.size() <= 0) {
                params = new ArrayList<>();
                params.add(new ParcelUnit("activityid", activityId));
            } else {
                ParcelUnit param = params.get(0);
                if ("activityid".equals(param.getKey())) {
                    activityId = param.getValue();
                }
            }
        }
    }

    /**
     * 配置刷新和加载更多
     */
    private void setupLoader() {
        //准备好ListLoader，并设置事件监听
        loader = new RefreshPageLoader<>(getActivity(), scroll, swipe, progress);
        // Views the loader attaches this listener to call onClick, which acts only on tv_action.
        loader.setClickListener(this);
        //配置参数
        subscription = loader
                .setPageSource(new SignInRequestFactory(this))
                .setResponseHandler(new SignInResultCallback(this))
                .load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //修补签到
            case R.id.tv_action:
                // The row's Signin is read from the view's tag under item_tag_key; a view without
                // that tag does nothing.
                Activity14Response.Signin signin = (Activity14Response.Signin) v.getTag(R.id.item_tag_key);
                if (signin != null) {
                    // HideLoadingAction runs on doOnTerminate, so the dialog shown here closes on
                    // both success and error of the request.
                    LoadingDialogs.show(getContext(), getString(R.string.operating));
                    HttpRequest.fixCheckIn(activityId, signin.getUserid())
                            .doOnTerminate(new HideLoadingAction(this))
                            .subscribe(new FixCheckInCallback(this, signin));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bindEvent) {
            RxBus.get().unregister(this);
        }
        // Cancels the loader's stream before the views are unbound, so no page result lands on
        // cleared fields.
        SubscriptionUtils.unsubscribe(subscription);
        ButterKnife.unbind(this);
    }

    /**
     * 搜索框使用
     */
    @SuppressWarnings("unused")
    @Subscribe(tags = @Tag("history_item_add"), thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String keyword) {
        // Ignored unless listenSearch. Each keyword replaces the last one, then refresh reloads
        // the list.
        if (listenSearch) {
            searchKeyword = keyword;
            loader.refresh();
        }
    }
}
