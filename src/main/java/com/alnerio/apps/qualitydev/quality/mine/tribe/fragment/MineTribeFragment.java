/*
 * Shows one tab's paged list of tribes, fetched from MineTribeManager into a TribeListAdapter. The
 * tab key comes from the "key" argument and defaults to "0". onCreateView finds the views, sets
 * the adapter, requests page 1 and then creates the refresh controller. Pull-to-refresh resets to
 * page 1 and load-more moves currentPage forward, with haveMore from the last response deciding
 * whether more pages are fetched. An empty-state panel with the server's hint text shows when the
 * adapter ends up empty, and detaching cancels pending BaseApiRequest calls.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.mine.tribe.http.MineTribeManager;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeListAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeItem;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class MineTribeFragment extends BaseFragment {

    private TribeListAdapter adapter;
    /**
     * Starts true so the first load-more can fetch page 2 before any response has said otherwise.
     */
    private boolean haveMore = true;
    /**
     * Pages are numbered from 1; page 1 replaces the list and later pages are appended.
     */
    private int currentPage = 1;
    private RefreshLoadController helper;
    private ListView listView;
    private TextView tvEmptyText;
    private RelativeLayout rlEmpty;
    private SwipeRefreshLayout swipe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_list_icon,container,false);
        findView(view);
        initView();
        loadData(currentPage);
        initRefresh();
        return view;
    }

    private String getType() {
        // Falls back to "0" when the arguments carry no "key".
        return getArguments().getString("key","0");
    }

    private void findView(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        tvEmptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.rl_empty);
    }

    private void initView() {
        adapter = new TribeListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    private void loadData(final int p) {
        // Page 1 always loads, so a refresh still works after the last page was reached; later
        // pages load only while haveMore is true.
        if(p == 1 || haveMore) {
            showLoading();
            MineTribeManager.getTribeContentList(p, getType(), new HttpCallBack<PageList<TribeItem>>(new TypeReference<PageList<TribeItem>>() {}) {
                @Override
                public void onResponse(HttpResponse<PageList<TribeItem>> response) {
                    PageList<TribeItem> pageList = response.getData();
                    if(pageList != null) {
                        // haveMore and the list change only when the response carries a page list;
                        // a null page leaves both as they were.
                        haveMore = pageList.isHaveMore();
                        List<TribeItem> list = pageList.getList();
                        // E.g. a refresh after pages 1 to 3 were loaded replaces all three pages
                        // with the new page 1, while page 4 would be appended after them.
                        if (p == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // The check runs after merging, so an empty later page keeps the panel
                        // hidden when earlier pages have items.
                        if(adapter.isEmpty()){
                            rlEmpty.setVisibility(View.VISIBLE);
                            tvEmptyText.setText(pageList.getEmptyHintText());
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    helper.loadFinish();
                }
            });
        }
    }

    private void initRefresh() {
        helper = new RefreshLoadController(getActivity(),listView,swipe) {
            @Override
            public void refresh() {
                currentPage = 1;
                loadData(currentPage);
            }

            @Override
            public void loadMore() {
                // The page number rises even when no request is sent, e.g. with page 3 the last
                // one, load-more sets currentPage to 4 and loads nothing until a refresh resets it
                // to 1.
                currentPage ++;
                if(haveMore) {
                    loadData(currentPage);
                }
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseApiRequest.cancelAll();
    }
}
