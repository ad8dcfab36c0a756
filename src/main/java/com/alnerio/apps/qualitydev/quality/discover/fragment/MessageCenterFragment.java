/*
 * Shows a paged list of notices of one filter type, taken from the "value" argument. Every load
 * goes through getNoticeMessageList, triggered by onResume and pull-to-refresh for page 1 and by
 * load-more for later pages. A response replaces the adapter data on page 1 and appends otherwise,
 * and its haveMore flag gates further pages. Deleting read notices first collects their ids and
 * removes those rows locally, then sends the ids to the server. Marking a notice read is forwarded
 * to the hosting MessageCenterActivity.
 */
package com.alnerio.apps.qualitydev.quality.discover.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.discover.activity.MessageCenterActivity;
import com.alnerio.apps.qualitydev.quality.discover.adapter.NoticeListAdapter;
import com.alnerio.apps.qualitydev.quality.discover.http.FoundHttpManager;
import com.alnerio.apps.qualitydev.quality.discover.model.Info;
import com.alnerio.apps.qualitydev.quality.discover.model.InfoList;
import com.alnerio.apps.qualitydev.quality.discover.model.InfoResult;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterFragment extends BaseFragment {
    private ListView lvNoticeList;
    private TextView tvEmptyNotice;
    private SwipeRefreshLayout swipe;

    /**
     * Last response body; only its haveMore flag and item list are used.
     */
    private InfoList infoList;
    private NoticeListAdapter noticeListAdapter;
    private RefreshLoadController loadListHelper;

    private List<Info> noticeItems;
    /**
     * Taken from each response and false until the first one arrives, so before that only page 1
     * can be requested.
     */
    private boolean haveMore;

    /**
     * Ids of read notices gathered by deleteReadedNotice and sent by deleteRequest; cleared after
     * a successful delete.
     */
    private List<String> noticeIds = new ArrayList<>();
    /**
     * Page index starting at 1; refresh and onResume reset it to 1, loadMore adds 1.
     */
    private int currentPage = 1;
    private long lastUpdate = 0;

    public MessageCenterFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_only_listview, container, false);
        findView(view);
        initView();
        return view;
    }

    private String getType() {
        // Sent to the server as filterType; falls back to "0" when the key is absent. The fragment
        // must have arguments set, or getArguments returns null here.
        return getArguments().getString("value", "0");
    }

    private void findView(View view) {
        lvNoticeList = (ListView) view.findViewById(R.id.listView);
        tvEmptyNotice = (TextView) view.findViewById(R.id.tv_empty_text);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
    }

    private void initView() {
        noticeListAdapter = new NoticeListAdapter(getContext()) {
            @Override
            public void readMessage() {
                // Skipped while the fragment has no activity; otherwise the host must be a
                // MessageCenterActivity for the cast to succeed.
                if (MessageCenterFragment.this.getActivity() != null) {
                    ((MessageCenterActivity) MessageCenterFragment.this.getActivity()).postReadMessage();
                }
            }
        };
        lvNoticeList.setAdapter(noticeListAdapter);
        initRefresh();
    }

    /**
     * 获取消息列表
     */
    private void getNoticeMessageList(final int page) {
        // Tests the currentPage field, not the page parameter; both callers set currentPage first,
        // so they agree. Page 1 always loads, while a later page loads only if the previous
        // response reported more, e.g. after page 2 returns haveMore false, page 3 is never
        // requested.
        if (currentPage == 1 || haveMore) {
            FoundHttpManager.getInfoList(page, getType(), new HttpCallBack(new TypeReference<InfoList>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    infoList = (InfoList) response.getData();
                    // A response without data leaves the list and empty text as they were.
                    if (infoList == null) {
                        return;
                    }
                    haveMore = infoList.isHaveMore();
                    noticeItems = infoList.getList();
                    // Page 1 replaces the whole list, so a refresh drops rows loaded from later
                    // pages.
                    if (page == 1) {
                        noticeListAdapter.setData(noticeItems);
                    } else {
                        noticeListAdapter.addData(noticeItems);
                    }
                    // The empty-state text is the server's message from the same response.
                    if (noticeListAdapter.getCount() < 1) {
                        tvEmptyNotice.setText(response.getMsg());
                        tvEmptyNotice.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyNotice.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    // Ends both the load-more and pull-to-refresh indicators.
                    loadListHelper.loadFinish();
                    swipe.setRefreshing(false);
                }
            });
        }
    }

    private void initRefresh() {
        loadListHelper = new RefreshLoadController(getActivity(), lvNoticeList, swipe) {
            @Override
            public void refresh() {
                currentPage = 1;
                getNoticeMessageList(currentPage);
            }

            @Override
            public void loadMore() {
                // Without more pages the counter is not advanced, so a later loadMore retries the
                // same next page only after haveMore turns true.
                if (haveMore) {
                    currentPage += 1;
                    getNoticeMessageList(currentPage);
                }
            }
        };
    }

    /**
     * 删除已读消息
     */
    public void deleteRead() {
        // deleteReadedNotice returns true in every case, so deleteRequest always runs and handles
        // the empty case itself.
        if (deleteReadedNotice()) {
            deleteRequest();
        }
    }

    /**
     * 获取需要删除的消息集合
     */
    public boolean deleteReadedNotice() {
        if (noticeIds != null) {
            noticeIds.clear();
        }
        List<Info> data = noticeListAdapter.getData();
        // Loops over a copy because removeItem changes the adapter's data during the loop.
        for (Info info : new ArrayList<>(data)) {
            if (info.isHasRead()) {
                noticeIds.add(info.getInfoId());
                // Read rows leave the list right away, before the server confirms the delete.
                noticeListAdapter.removeItem(info);
            }
        }
        // The result does not depend on whether any read notice was found.
        return true;
    }

    /**
     * 消息删除请求
     */
    public void deleteRequest() {
        // With no read notices collected, only a toast is shown and no request is sent.
        if (noticeIds == null || noticeIds.size() <= 0) {
            ToastUtils.showToast("没有已读消息 !!!");
        } else {
            FoundHttpManager.deleteMessage(noticeIds, new HttpCallBack(new TypeReference<InfoResult>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    // On success the ids are cleared and the list redrawn; the rows were already
                    // removed locally.
                    noticeIds.clear();
                    noticeListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, including the first one and returns from the
        // detail screen.
        currentPage = 1;
        getNoticeMessageList(currentPage);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
