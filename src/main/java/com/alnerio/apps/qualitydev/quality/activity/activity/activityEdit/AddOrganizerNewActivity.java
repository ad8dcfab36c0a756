/*
 * Lists people who can be added as organizers of one activity, with a search box and
 * pull-to-refresh paging. onCreate reads the activity id from the intent, builds the adapter and
 * the refresh controller in initView, then loads page 1. The keyboard search action and the
 * controller's refresh and loadMore all call search, and they share searchKey, currentPage and
 * haveMore through it. Page 1 replaces the adapter's rows and later pages append to them.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.CleanableEditText;
import com.alnerio.apps.qualitydev.quality.activity.adapter.AddOrganizerAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.AddOrganizer;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.manager.OrganizerManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class AddOrganizerNewActivity extends BaseActivity {

    //控件绑定
    @Bind(R.id.et_search)
    CleanableEditText etSearch;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    //变量定义
    private String activityId;
    /**
     * The last key submitted from the search box. It stays null until the first search action, so
     * the first refresh queries with a null key.
     */
    private String searchKey;
    /**
     * Cleared at the start of each request, so loadMore does nothing while a request is pending or
     * after a response without a page list.
     */
    private boolean haveMore = false;
    /**
     * The last page that arrived, so loadMore asks for currentPage + 1, for example page 3 after
     * pages 1 and 2 have loaded.
     */
    private int currentPage = 1;
    private AddOrganizerAdapter adapter;
    private RefreshLoadController newHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_organizer_new);
        setTitle("新增组织者");
        ButterKnife.bind(this);
        activityId = getIntent().getStringExtra("activityId");
        initView();
        // Depends on initView having created newHelper. It loads page 1 through search.
        newHelper.refresh();
    }

    private void initView() {
        adapter = new AddOrganizerAdapter(this, activityId);
        listView.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stored so that later refresh and loadMore calls keep querying with the same
                    // key.
                    searchKey = v.getText().toString();
                    search(searchKey, 1);
                    return true;
                }
                return false;
            }
        });
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        newHelper = new RefreshLoadController(this, listView, swipe) {
            @Override
            public void refresh() {
                search(searchKey, 1);
            }

            @Override
            public void loadMore() {
                if (haveMore) {
                    search(searchKey, currentPage + 1);
                }
            }
        };
    }

    /**
     * 查询可加为组织者的人员
     *
     * @param key 搜索关键字
     * @param page 页码
     */
    private void search(final String key, final int page) {
        haveMore = false;
        // Later pages use the loading dialog, while page 1 uses the swipe spinner.
        if (page != 1) {
            showLoading();
        } else {
            swipe.setRefreshing(true);
        }
        OrganizerManager.getAddOrganizerList(activityId, key, page + "", new HttpCallBack(new TypeReference<PageList<AddOrganizer>>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                PageList<AddOrganizer> pageList = (PageList<AddOrganizer>) httpResponse.getData();
                if (pageList != null) {
                    if (page == 1) {
                        adapter.setData(pageList.getList());
                    } else {
                        adapter.addData(pageList.getList());
                    }
                    // Only moves when a page list arrives, so a request that returns no data
                    // leaves the paging position where it was.
                    currentPage = page;
                    haveMore = pageList.isHaveMore();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are cleared here, whichever one search turned on.
                dismissLoading();
                swipe.setRefreshing(false);
            }
        });
    }
}
