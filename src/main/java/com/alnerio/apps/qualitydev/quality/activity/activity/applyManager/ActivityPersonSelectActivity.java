/*
 * Shows a paged, searchable list of signed-up persons, from which the user ticks the ones a batch
 * action should apply to. Each load calls SignUpManager.search with the batch query URL, activity
 * id, search key, type and page number. Page 1 replaces the list and clears the selection count,
 * while later pages are appended. Pull-to-refresh, a new search and cancelling a search all
 * restart at page 1, and load-more asks for the next page only while the last reply said more
 * exist. The next button hands the selected persons to the operate screen, and any RESULT_OK
 * coming back closes this screen with RESULT_OK as well.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.FormatUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivitySignUpAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.BatchAction;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPersons;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnCheckChangedListener;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class ActivityPersonSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * %d is filled with the number of checked persons; 5 checked gives 5 inside the coloured font
     * tag.
     */
    private static final String FORMAT_SELECTED = "已选择<font color=\"#40c1ac\">%d</font>人";
    private TextView selectNumber, tvHint;
    private ListView lvPersonSelect;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Holds the last page that loaded; it changes only in onResponse. After page 2 loads with more
     * data waiting, load-more requests page 3, and if that call gives no data, page stays 2.
     */
    private int page = 1;
    private RefreshLoadController helper;
    private ActivitySignUpAdapter adapter;
    /**
     * Taken from each non-null reply; while it is false, loadMore does nothing.
     */
    private boolean hasMore = false;//是否还有更多数据
    private String type, activityId;
    private BatchAction batch;//批量操作配置数据
    //标记查询关键字，默认为空字符串
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_select);
        setTitle("学生名单");
        setEmptyImage(R.drawable.ic_activity_manager_empty);
        // The extras must be read first, because doSearch takes the query URL from batch. initView
        // must come before the first load, because it creates the refresh helper that the load
        // callback's onFinish releases.
        initIntent();
        initView();
        doSearch(page);
    }

    private void initIntent() {
        type = getIntent().getStringExtra("type");
        activityId = getIntent().getStringExtra("id");
        batch = (BatchAction) getIntent().getSerializableExtra("batchAction");
    }

    private void initView() {
        selectNumber = (TextView) findViewById(R.id.has_select);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        lvPersonSelect = (ListView) findViewById(R.id.person_select_list);
        tvHint = (TextView) findViewById(R.id.awards_title);

        findViewById(R.id.tv_next).setOnClickListener(this);

        ((TextView) findViewById(R.id.select_all)).setOnClickListener(this);
        adapter = new ActivitySignUpAdapter(this, true);
        lvPersonSelect.setAdapter(adapter);
        // The count shown comes from the adapter's callback, not from a separate tally here.
        adapter.setOnCheckChangedListener(new OnCheckChangedListener<SignUpPerson>() {
            @Override
            public void onCheckChanged(SignUpPerson bean, int checkCount, boolean isChecked) {
                selectNumber.setText(HtmlUtils.toSpanned(FormatUtils.format(FORMAT_SELECTED, new Object[]{checkCount})));
            }
        });
        SearchView searchView = (SearchView) findViewById(R.id.search_top);
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String key) {
                // A new key restarts at page 1, so the list and the selection count are both
                // replaced.
                searchKey = key;
                page = 1;
                doSearch(page);
            }
        });
        searchView.setOnSearchCancelListener(new SearchView.OnSearchCancelListener() {
            @Override
            public void cancel() {
                // Clearing the search reloads page 1 with no filter.
                searchKey = "";
                page = 1;
                doSearch(page);
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        helper = new RefreshLoadController(this, lvPersonSelect, swipeLayout) {
            @Override
            public void refresh() {
                page = 1;
                doSearch(page);
            }

            @Override
            public void loadMore() {
                // Asks for page + 1 without advancing the page field; the field only moves when
                // that page's reply arrives.
                if (hasMore) {
                    doSearch(page + 1);
                }
            }
        };
    }

    private void doSelect() {
        // 全选当前所有
        if (!adapter.isSelectAll()) {
            adapter.selectAll();
            selectNumber.setText(HtmlUtils.toSpanned(FormatUtils.format(FORMAT_SELECTED, new Object[]{adapter.getCount()})));
        } else {
            // 反选
            adapter.selectEmpty();
            selectNumber.setText(HtmlUtils.toSpanned(FormatUtils.format(FORMAT_SELECTED, new Object[]{0})));
        }
    }

    private void doNext() {
        // The full person objects are sent on as JSON, and the operate screen parses them back
        // into SignUpPerson objects.
        List<SignUpPerson> selectData = adapter.getSelectedPerson();
        if (selectData.isEmpty()) {
            ToastUtils.warn("已选人员为空");
        } else {
            Intent intent = new Intent(this, ActivityPersonOperateActivity.class);
            intent.putExtra("persons", JSON.toJSONString(selectData));
            intent.putExtra("batchAction", batch);
            intent.putExtra("id", activityId);
            intent.putExtra("type", type);
            // Uses request code 100; onActivityResult here reacts to RESULT_OK from any request
            // code.
            startActivityForResult(intent, 100);
        }
    }

    private void doSearch(final int page) {
        showLoading();
        // The helper is locked before the request and released by loadFinish in onFinish. The null
        // check covers a load that starts before initRefresh has run.
        if (helper != null) {
            helper.lock();
        }
        // The page parameter hides the field; the callback uses the requested page and copies it
        // into the field only when the reply holds data.
        SignUpManager.search(batch.getQueryUrl(), activityId, searchKey, type, page,
                new HttpCallBack(new TypeReference<SignUpPersons>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        SignUpPersons data = (SignUpPersons) response.getData();
                        if (data != null) {
                            // A first-page reply resets the adapter before adding rows, so earlier
                            // selections are dropped and the count is reset to 0 to match.
                            if (page == 1) {
                                selectNumber.setText(HtmlUtils.toSpanned(FormatUtils.format(FORMAT_SELECTED, new Object[]{0})));
                                adapter.reset();
                                adapter.setData(data.getList());
                            } else {
                                adapter.addData(data.getList());
                            }
                            hasMore = data.isHaveMore();
                            ActivityPersonSelectActivity.this.page = page;
                            tvHint.setText(data.getTip());
                            // The empty hint text comes from the server, and the empty view shows
                            // whenever the adapter has no rows after this reply is applied.
                            setEmptyHint(data.getEmptyHintText());
                            setEmptyVisible(adapter.isEmpty());
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        helper.loadFinish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                doSelect();
                break;
            case R.id.tv_next:
                doNext();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen closes this one with RESULT_OK, so the caller sees the
        // batch as done.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
