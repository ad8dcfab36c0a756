/*
 * Shows the paged list of organizers for one activity. It also has an empty-state label and a
 * title-bar action that opens AddOrganizerNewActivity for the same activity id. onCreate only sets
 * up the views, and loading starts in onResume. Page 1 is therefore reloaded on every return to
 * this screen, including after organizers were added. Pull-to-refresh loads page 1, and loadMore
 * asks for the next page while the server reports more. All of these go through loadDataList,
 * which updates currentPage and haveMore.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.OrganizerManagerAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.OrganizerList;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.manager.OrganizerManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class OrganizerManagerNewActivity extends BaseActivity {
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private String activityId;
    private OrganizerManagerAdapter adapter;

    private int currentPage = 1;
    private RefreshLoadController listNewHelper;
    private boolean haveMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_organizer_manager);
        setTitle("组织管理");
        // Passed on to the add screen under the key "activityId".
        activityId = getIntent().getStringExtra("id");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new OrganizerManagerAdapter(this);
        listView.setAdapter(adapter);
        listNewHelper = new RefreshLoadController(this, listView, swipe) {
            @Override
            public void refresh() {
                loadDataList(1);
            }

            @Override
            public void loadMore() {
                // haveMore is false while a request is pending, so loadMore has no effect until a
                // response reports more pages.
                if (haveMore) {
                    loadDataList(currentPage + 1);
                }
            }
        };

        addText("新增组织者", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizerManagerNewActivity.this, AddOrganizerNewActivity.class);
                intent.putExtra("activityId", activityId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and each time the screen returns, so the list picks up changes
        // made on the add screen.
        reLoadData();
    }

    @Override
    public void reLoadData() {
        loadDataList(1);
    }

    /**
     * 列表数据加载
     *
     * @param page 页码
     */
    private void loadDataList(final int page) {
        // Cleared first so that a loadMore during this request is ignored.
        haveMore = false;
        if (page != 1) {
            showLoading();
        } else {
            swipe.setRefreshing(true);
        }

        // Hidden while loading. Only a response that carries a list can show it again.
        tvEmpty.setVisibility(View.GONE);
        OrganizerManager.getOrganizerList(activityId, page+"", new HttpCallBack(new TypeReference<OrganizerList>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                OrganizerList data = (OrganizerList) httpResponse.getData();
                if (data != null) {
                    if (data.getList() != null) {
                        // Moves only when a list arrives, so a response without a list keeps the
                        // old paging position.
                        currentPage = page;
                        if (page == 1) {
                            adapter.setData(data.getList());
                            // Scrolls back to the top after page 1 replaces the rows.
                            listView.setSelection(0);
                        } else if (page > 1) {
                            adapter.addData(data.getList());
                        }
                        // Uses the adapter's total after merging, so an empty later page does not
                        // show the label while earlier rows remain.
                        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                    // Taken from the response even when its list is null.
                    haveMore = data.isHaveMore();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // dismissLoading covers the dialog used for pages after 1, and
                // listNewHelper.loadFinish is called on every outcome.
                listNewHelper.loadFinish();
            }
        });
    }
}
