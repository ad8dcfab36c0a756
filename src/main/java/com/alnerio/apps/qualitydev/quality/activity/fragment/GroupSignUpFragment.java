/*
 * Shows a paged list of sign-up members for an activity, with views bound through ButterKnife.
 * onCreateView binds the views, reads the id and type arguments, creates the adapter, requests
 * page 1 and installs the refresh/load-more controller. Each response sets haveMore and
 * currentPage, replaces adapter data for page 1 or appends later pages, then toggles the empty
 * message. onDestroyView unbinds, which nulls the view fields.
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

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class GroupSignUpFragment extends BaseFragment {

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_empty_text)
    TextView tvEmptyText;
    private List<Member> members;
    private int currentPage = 1;
    private RefreshLoadController loadListNewHelper;
    private SignMemberAdapter adapter;
    private boolean haveMore;
    private String activityId;
    private int type;


    public GroupSignUpFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_only_listview, container, false);
        // Must precede initView and initRefresh, which use listView and swipe.
        ButterKnife.bind(this, view);

        unpackIntent();
        initView();
        initData(1);
        initRefresh();

        return view;
    }

    private void unpackIntent() {
        // Requires an arguments bundle. type defaults to 1.
        activityId = getArguments().getString("id");
        type = getArguments().getInt("type", 1);
    }


    private void initData(final int page) {

        // showLoading is paired with dismissLoading in onFinish.
        showLoading();
        ActivityHttpManager.getSignUpMember(activityId, String.valueOf(type), String.valueOf(page), new HttpCallBack<MemberList>(new TypeReference<MemberList>() {
        }) {
            @Override
            public void onResponse(HttpResponse<MemberList> response) {
                MemberList data = response.getData();
                if (data != null) {
                    haveMore = data.isHaveMore();
                    members = data.getList();
                    // Updated only for a non-null body, so a failed load-more retries the same
                    // page number.
                    currentPage = page;
                } else {
                    return;
                }
                // Page 1 replaces the list, so a refresh drops rows from earlier pages. Any other
                // page appends.
                if (page == 1) {
                    adapter.setData(members);
                } else {
                    adapter.addData(members);
                }
                // tvEmptyText is null after onDestroyView unbinds, so a late response skips the
                // empty-text update.
                if (tvEmptyText == null) {
                    return;
                }
                // Tests the adapter's whole list. An empty later page keeps the message hidden
                // while earlier rows remain.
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


        // Gives the adapter an empty list rather than null before any response.
        members = ListUtils.emptyIfNull(members);
        adapter = new SignMemberAdapter(getActivity());
        adapter.setData(members);
        listView.setAdapter(adapter);

    }

    private void initRefresh() {
        // Runs once at creation. The increment only moves the page number loadMore adds one to.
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

                // Requests currentPage + 1, so after page 2 with haveMore true the next request is
                // page 3.
                if (haveMore) {
                    initData(currentPage + 1);
                }

            }
        };

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listView, tvEmptyText and swipe. The check in onResponse relies on this.
        ButterKnife.unbind(this);
    }
}
