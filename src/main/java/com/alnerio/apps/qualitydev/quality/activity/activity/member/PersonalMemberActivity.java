/*
 * Shows a paged member list from getActivityPersonalMembers for the intent's "id" extra, following
 * the same flow as the team member screen. onCreate binds the views, fires the page-1 request,
 * then builds loadListHelper. refresh resets to page 1, and loadMore requests currentPage + 1
 * while haveMore holds. Each non-null response records the page, replaces or appends adapter rows
 * and toggles the empty hint. onFinish hides loading and calls loadListHelper.loadFinish, so that
 * controller must be in place before a request completes.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.member;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityMemberAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.member.MemberItem;
import com.alnerio.apps.qualitydev.quality.activity.model.member.MemberListResult;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class PersonalMemberActivity extends BaseActivity {

    private ActivityMemberAdapter adapter;
    /**
     * Page last applied to the adapter. Numbering is 1-based, since the first request and every
     * refresh use 1.
     */
    private int currentPage = 1;
    private ListView listView;
    private SwipeRefreshLayout swipe;
    private RefreshLoadController loadListHelper;
    /**
     * Updated only from a response; while it is false, loadMore sends nothing, so the list stops
     * growing.
     */
    private boolean haveMore;
    private TextView tvEmptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        setTitle("成员列表");

        findView();
        request(currentPage);
        initList();
    }

    private String getId() {
        return getIntent().getStringExtra("id");
    }

    private void findView() {
        listView = (ListView) findViewById(R.id.listView);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);

        swipe.setRefreshing(false);

        adapter = new ActivityMemberAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initList() {
        loadListHelper = new RefreshLoadController(this, listView, swipe) {

            @Override
            public void refresh() {
                // Setting 1 here makes the reply take the setData branch, which drops any appended
                // pages.
                currentPage = 1;
                request(currentPage);
            }

            @Override
            public void loadMore() {
                if (haveMore) {
                    request(currentPage + 1);
                }
            }
        };
    }

    private void request(final int page) {
        showLoading();
        ActivityHttpManager.getActivityPersonalMembers(
                getId(),
                page,
                new HttpCallBack(new TypeReference<MemberListResult>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        MemberListResult result = (MemberListResult) response.getData();
                        if (result == null) {
                            return;
                        }
                        // Recorded only for a non-null result, so after a failed load the next
                        // loadMore repeats that page; e.g. currentPage is 4, the request for 5
                        // fails, and the next scroll requests 5 again.
                        currentPage = page;
                        haveMore = result.isHaveMore();
                        tvEmptyText.setText(result.getEmptyHintText());
                        List<MemberItem> list = result.getList();
                        if (list != null) {
                            // Page 1 replaces the rows and any later page appends, so a refresh
                            // reply discards what loadMore had added.
                            if (page == 1) {
                                adapter.setData(list);
                            } else {
                                adapter.addData(list);
                            }
                            // Checked after the merge. An empty first page shows the hint, while
                            // an empty later page keeps it hidden as long as earlier rows remain.
                            tvEmptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        loadListHelper.loadFinish();
                    }
                });
    }
}
