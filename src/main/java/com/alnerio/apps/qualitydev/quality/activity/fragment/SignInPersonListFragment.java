/*
 * Shows a paged, searchable list of people for a sign id and type taken from the fragment
 * arguments. RefreshLoadController drives the paging: refresh reloads the first page, and loadMore
 * asks for the next page only while the server reports more. A search stores the keyword and
 * reloads from the first page, and cancelling clears the keyword and reloads. currentPage, hasMore
 * and keyword are shared by these callbacks and by the response handler, which replaces the
 * adapter's data for the first page and appends it for later pages. The list refreshes again
 * whenever the hidden fragment is shown.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.SignInPersonListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.SignInPersonItem;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class SignInPersonListFragment extends BaseFragment {

    /**
     * Page numbers start at 1; this value marks a full reload and is also the page sent for
     * refresh and search.
     */
    private static final int START_INDEX = 1;
    private View rootView;
    private SwipeRefreshLayout swipe;
    private ListView listView;
    private TextView tvEmpty;
    private SearchView searchView;
    private SignInPersonListAdapter adapter;

    private RefreshLoadController helper;
    /**
     * Advanced only when a response body arrives, so a failed request leaves the next loadMore
     * asking for the same page again.
     */
    private int currentPage = START_INDEX;
    private boolean hasMore = false;
    /**
     * Null until the first search or cancel, so the initial load passes a null keyword to the
     * request.
     */
    private String keyword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signin_person_list, container, false);
        // The private findViewById below reads rootView, so rootView must be assigned before these
        // lookups.
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.list_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        searchView = (SearchView) findViewById(R.id.search_view);

        adapter = new SignInPersonListAdapter(getBaseActivity(), getSignId());
        listView.setAdapter(adapter);

        helper = new RefreshLoadController(getBaseActivity(), listView, swipe){

            @Override
            public void refresh() {
                loadData(START_INDEX);
            }

            @Override
            public void loadMore() {
                // Once a page reports no more data, scrolling triggers no request; after page 3
                // returns haveMore false, page 4 is never asked for.
                if (hasMore) {
                    loadData(currentPage + 1);
                }
            }
        };
        helper.setRefreshTriggerPosition(START_INDEX);
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String text) {
                keyword = text;
                loadData(START_INDEX);
            }
        });
        searchView.setOnSearchCancelListener(new SearchView.OnSearchCancelListener() {
            @Override
            public void cancel() {
                keyword = "";
                loadData(START_INDEX);
            }
        });

        //默认隐藏软键盘
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Initial load of page 1, the same path a pull-to-refresh takes.
        helper.refresh();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again through show/hide reloads page 1 with the current keyword.
        if (!hidden) {
            helper.refresh();
        }

        super.onHiddenChanged(hidden);
    }

    private String getSignId() {
        Bundle bundle = getArguments();
        return bundle.getString("sign_id");
    }

    private int getType() {
        Bundle bundle = getArguments();
        return bundle.getInt("type");
    }

    private void loadData(final int pageNumber) {
        // Only pages after the first show the loading indicator from this method.
        if (pageNumber != START_INDEX) {
            showLoading();
        }

        // Type and page number are sent as strings; page 2 becomes "2".
        SignInManager.getSignInPersonList(getSignId(), keyword, getType() + "", pageNumber + "", new HttpCallBack<PageList<SignInPersonItem>>(
                new TypeReference<PageList<SignInPersonItem>>() {
                }) {

            @Override
            public void onResponse(HttpResponse<PageList<SignInPersonItem>> result) {
                super.onResponse(result);
                PageList<SignInPersonItem> body = result.getData();
                if (body != null) {
                    tvEmpty.setText(body.getEmptyHintText());
                    hasMore = body.haveMore();
                    // Page 1 replaces the adapter contents and later pages append. Storing
                    // pageNumber means the next loadMore asks for pageNumber + 1, so a refresh
                    // followed by a loadMore requests page 2.
                    if (pageNumber == START_INDEX) {
                        adapter.setData(body.getList());
                    } else if (pageNumber > START_INDEX){
                        adapter.addData(body.getList());
                    }
                    currentPage = pageNumber;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                helper.loadFinish();
                // Visibility of the empty text is decided from the adapter's count after each
                // request, so an empty first page shows the server's hint set above.
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Returns null until onCreateView has inflated rootView.
     */
    private View findViewById(int resId) {
        return rootView == null ? null : rootView.findViewById(resId);
    }
}
