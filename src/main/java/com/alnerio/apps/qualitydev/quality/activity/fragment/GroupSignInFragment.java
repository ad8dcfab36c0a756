/*
 * Shows a paged list of sign-up members for an activity, looking its views up by hand.
 * onCreateView reads the id and type arguments, finds the views, creates the adapter, requests
 * page 1, then installs the refresh/load-more controller. The adapter must exist before the first
 * request, because responses write into it. Each response sets haveMore and currentPage, replaces
 * the adapter data for page 1 or appends it for later pages, then shows an empty message when the
 * adapter holds no rows.
 */
package com.alnerio.apps.qualitydev.quality.activity.fragment;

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
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.SignMemberAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signmember.Member;
import com.alnerio.apps.qualitydev.quality.activity.model.signmember.MemberList;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class GroupSignInFragment extends BaseFragment {

    private SwipeRefreshLayout swipe;
    private ListView listView;
    private TextView tvEmptyText;
    private List<Member> members;
    /**
     * Last page received, starting at 1. refresh resets it, and loadMore requests the page after
     * it.
     */
    private int currentPage = 1;
    private RefreshLoadController loadListNewHelper;
    private SignMemberAdapter adapter;
    private boolean haveMore;
    private String activityId;
    private int type;


    public GroupSignInFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        view = inflater.inflate(R.layout.activity_only_listview, container, false);

        unpackIntent();
        findview(view);
        initView();
        initData(1);
        initRefresh();

        return view;
    }

    private void unpackIntent() {
        // Requires an arguments bundle. type defaults to 1 and is sent as a string.
        activityId = getArguments().getString("id");
        type = getArguments().getInt("type", 1);
    }

    private void findview(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        tvEmptyText = (TextView) view.findViewById(R.id.tv_empty_text);
    }

    private void initData(final int page) {

        // showLoading is paired with dismissLoading in onFinish.
        showLoading();
        ActivityHttpManager.getSignUpMember(activityId, String.valueOf(type), String.valueOf(page), new HttpCallBack<MemberList>(new TypeReference<MemberList>() {
        }) {
            @Override
            public void onResponse(HttpResponse<MemberList> response) {
                MemberList data = response.getData();
                // A null body returns early, leaving the adapter and empty text as they were.
                if (data != null) {
                    haveMore = data.isHaveMore();
                    // currentPage advances only when a page arrives with data, so a failed
                    // load-more asks for the same page again.
                    currentPage = page;
                    members = data.getList();
                } else {
                    return;
                }
                if (page == 1) {
                    adapter.setData(members);
                } else {
                    adapter.addData(members);
                }
                // Checks the adapter's whole list, not just the page received. An empty later page
                // therefore keeps earlier rows and hides the message.
                if (adapter.getData().size() < 1) {
                    tvEmptyText.setText(getString(R.string.empty_sign_up));
                    tvEmptyText.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                super.onFinish();
            }
        });
    }

    private void initView() {


        // Gives the adapter an empty list rather than null before any response arrives.
        members = ListUtils.emptyIfNull(members);
        adapter = new SignMemberAdapter(getActivity());
        adapter.setData(members);
        listView.setAdapter(adapter);

    }

    private void initRefresh() {
        // Runs once at creation. The increment only shifts the page number that loadMore builds
        // on.
        if (haveMore) {
            currentPage++;
        }

        loadListNewHelper = new RefreshLoadController(getActivity(), listView, swipe) {
            @Override
            public void refresh() {
                currentPage = 1;
                initData(currentPage);
            }

            @Override
            public void loadMore() {

                // With no more pages, loadMore does nothing. After page 2 with haveMore true, it
                // asks for page 3.
                if (haveMore) {
                    initData(currentPage + 1);
                }

            }
        };

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
