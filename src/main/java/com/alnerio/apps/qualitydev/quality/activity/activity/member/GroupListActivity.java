/*
 * Shows a paged list of teams for the id carried in the launching intent's "id" extra. onCreate
 * wires the views, requests page 1, and then builds the refresh/load controller. Each non-null
 * response either replaces the adapter's rows (page 1) or appends them, then records currentPage
 * and haveMore and updates the empty hint. onFinish hides loading and tells the controller the
 * load is done, so helper must be assigned before any request finishes.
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
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityTeamAdapter;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.member.TeamItem;
import com.alnerio.apps.qualitydev.quality.activity.model.member.TeamListResult;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class GroupListActivity extends BaseActivity {

    private ActivityTeamAdapter adapter;
    /**
     * Last page successfully applied. It changes only when a non-null result arrives or when
     * refresh resets it to 1.
     */
    private int currentPage = 1;
    private ListView listView;
    private SwipeRefreshLayout swipe;
    private RefreshLoadController helper;
    /**
     * Starts false, so loadMore does nothing until the first response reports more pages.
     */
    private boolean haveMore;
    private TextView tvEmptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        setTitle("团队列表");

        findView();
        request(currentPage);
        initList();
    }

    /**
     * Read fresh from the intent on each request; a missing extra yields null, which is passed to
     * the request unchanged.
     */
    private String getId() {
        return getIntent().getStringExtra("id");
    }

    private void findView() {
        listView = (ListView) findViewById(R.id.listView);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);

        swipe.setRefreshing(false);
        adapter = new ActivityTeamAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initList() {
        helper = new RefreshLoadController(this, listView, swipe) {

            @Override
            public void refresh() {
                // Reset before requesting, so the next page-1 reply goes through setData and
                // clears earlier pages.
                currentPage = 1;
                request(currentPage);
            }

            @Override
            public void loadMore() {
                if (haveMore) {
                    // The page advances once the next page arrives, e.g. with page 2 shown, the
                    // next scroll asks for page 3.
                    request(currentPage + 1);
                }
            }
        };
    }

    private void request(final int page) {
        showLoading();
        ActivityHttpManager.getActivityTeams(
                getId(),
                page,
                new HttpCallBack(new TypeReference<TeamListResult>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        TeamListResult result = (TeamListResult) response.getData();
                        if (result == null) {
                            return;
                        }
                        // Set only after a usable result, so a failed page leaves currentPage
                        // where it was and the next scroll asks for the same page again; e.g. page
                        // 3 fails, currentPage stays 2, and the next loadMore requests 3.
                        currentPage = page;
                        haveMore = result.isHaveMore();
                        tvEmptyText.setText(result.getEmptyHintText());
                        List<TeamItem> list = result.getList();
                        if (list != null) {
                            if (page == 1) {
                                adapter.setData(list);
                            } else {
                                adapter.addData(list);
                            }
                            // The hint shows only when the adapter holds no rows after the merge.
                            // When list is null, visibility is left as it was even though the text
                            // was updated.
                            tvEmptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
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
