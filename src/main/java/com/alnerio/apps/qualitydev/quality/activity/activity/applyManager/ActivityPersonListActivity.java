/*
 * Shows a paged, searchable list of signed-up people for one activity. Its progress text, tip,
 * batch action and stop-enrolment button are all driven by the server response. Every load goes
 * through doSearch, which sends the stored address, activity id, list type, key and page to
 * SignUpManager.search; page 1 rebuilds the header and replaces the list, and later pages are
 * appended. The fields page, hasMore and searchKey are shared by the search box, swipe refresh,
 * load-more, withdrawal, stop-enrolment and returning results, and every one of these reloads
 * except load-more asks for page 1. Withdrawing a person and stopping enrolment both ask for
 * confirmation in a dialog first.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.FormatUtils;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivitySignUpAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.ActivityPersonSelect;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.BatchAction;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.EnrollAction;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnAbandonClickListener;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

/**
 * @ClassName: ActivityPersonListActivity
 * @Description: 通过不同类型显示不同界面的进展
 */
public class ActivityPersonListActivity extends BaseActivity {

    private TextView tvTip;
    private ListView lvPersonSelect;
    private TextView tvProgress;
    private ActivitySignUpAdapter adapter;
    private TextView btnStopEnroll;
    /**
     * Progress template from the last page-1 response, kept so the count can be reformatted
     * locally after a withdrawal.
     */
    private String progress;

    private RefreshLoadController helper;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page number of the list shown. It is reset to 1 before each reload and set to the requested
     * page when a response carries data.
     */
    private int page = 1;
    /**
     * Whether the server reported more pages. Load-more does nothing while it is false, including
     * before the first response.
     */
    private boolean hasMore = false;

    private String activityId;
    private String type;
    /**
     * Key reused by refresh, load-more, returning results and onResume; cancel and stop-enrolment
     * reset it to the empty string.
     */
    private String searchKey = "";
    private String aim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_list);
        // The empty hint stays hidden until a response decides whether the list is empty.
        setEmptyVisible(false);
        initIntent();
        initView();
        initRefresh();//初始化刷新控件
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 需要刷新
        page = 1;
        // Runs after onCreate as well as on every return to the screen, so it performs the first
        // load and also refreshes the list after other screens change it.
        doSearch(searchKey, page);
    }

    private void initView() {
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        btnStopEnroll = (TextView) findViewById(R.id.btn_stop_enroll);

        lvPersonSelect = (ListView) findViewById(R.id.lv_person_select);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        SearchView searchView = (SearchView) findViewById(R.id.search_view);

        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String searchKey) {
                ActivityPersonListActivity.this.searchKey = searchKey;
                page = 1;
                doSearch(searchKey, page);
            }
        });
        // Cancelling clears the stored searchKey and loads page 1 with no key.
        searchView.setOnSearchCancelListener(new SearchView.OnSearchCancelListener() {
            @Override
            public void cancel() {
                searchKey = "";
                page = 1;
                doSearch("", page);
            }
        });
        adapter = new ActivitySignUpAdapter(this);
        // The adapter reports a withdrawal tap with its own address and item; the request is sent
        // only after the confirmation dialog is accepted.
        adapter.setOnAbandonClickListener(new OnAbandonClickListener() {
            @Override
            public void onAbandonClick(final String aim, final SignUpPerson item) {
                confirmAbandon(aim, item);
            }
        });
        lvPersonSelect.setAdapter(adapter);
    }

    private void confirmAbandon(final String aim, final SignUpPerson item) {
        DialogHelper.showConfirmDialog(this, null, "是否确认撤回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAbandon(aim, item);
            }
        });
    }

    private void initIntent() {
        activityId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        aim = getIntent().getStringExtra("url");
    }

    private void initRefresh() {
        // Hooks the list and swipe layout to the paging callbacks; refresh always asks for page 1
        // with the stored key.
        helper = new RefreshLoadController(this, lvPersonSelect, swipeRefreshLayout) {
            @Override
            public void refresh() {
                page = 1;
                doSearch(searchKey, page);
            }

            @Override
            public void loadMore() {
                if (hasMore) {
                    // The page number advances once the next page arrives.
                    doSearch(searchKey, page + 1);
                }
            }


        };
    }

    private void setPageInfo(final ActivityPersonSelect data) {
        setTitle(data.getNavTitle());
        progress = data.getProgress();
        tvTip.setText(data.getTip());
        tvTip.setVisibility(TextUtils.isEmpty(data.getTip()) ? View.GONE : View.VISIBLE);
        // The progress text is the server's template, formatted with the awarded number and
        // rendered as HTML.
        tvProgress.setText(HtmlUtils.toSpanned(FormatUtils.format(data.getProgress(), data.getAwardedNub())));
        // Clears earlier title-bar buttons so that repeated page-1 loads do not add duplicates.
        getRightView().removeAllViews();
        final BatchAction batch = data.getBatchAction();
        if (batch != null) {
            // With no action string, the button opens the person selection screen under request
            // 102, and its OK result reloads this list; otherwise ActionClickListener handles the
            // action.
            addText(batch.getTitle(), TextUtils.isEmpty(batch.getAction()) ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 跳向人员挑选界面
                    Intent intent = new Intent(getActivity(), ActivityPersonSelectActivity.class);
                    intent.putExtra("batchAction", batch);
                    intent.putExtra("id", activityId);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 102);
                }
            } : new ActionClickListener(this, batch.getAction()));

            // The stop-enrolment button is rebuilt only when a batch action exists; otherwise it
            // keeps its previous state.
            buildStopEnroll(data.getStopEnrollAction());//构建停止报名按钮
        }
    }


    private void doSearch(String searchKey, final int page) {
        showLoading();
        SignUpManager.search(aim, activityId, searchKey, type, page, new HttpCallBack(new TypeReference<ActivityPersonSelect>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        ActivityPersonSelect data = (ActivityPersonSelect) response.getData();
                        if (data != null) {
                            // The field advances only when data arrives, so a failed load-more
                            // leaves page unchanged and the next attempt asks for the same page
                            // again.
                            ActivityPersonListActivity.this.page = page;
                            if (page == 1) {
                                setPageInfo(data);
                                adapter.setData(data.getList());
                            } else {
                                adapter.addData(data.getList());
                            }
                            hasMore = data.isHaveMore();
                            setEmptyHint(data.getEmptyHintText());
                            // The empty state follows the adapter's contents after replacing or
                            // appending, using the server's hint text.
                            setEmptyVisible(adapter.isEmpty());
                            setEmptyImage(R.drawable.ic_activity_manager_empty);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        // Ends loading and notifies the refresh controller on every outcome,
                        // including null data.
                        helper.loadFinish();
                    }
                }
        );
    }

    private void handleAbandon(String aim, final SignUpPerson item) {
        showLoading();
        SignUpManager.abandonAction(aim, activityId, item.getSignUpId(), type, new HttpCallBack(
                new TypeReference<String>() {
        }) {

            @Override
            public void onResponse(HttpResponse response) {
                // The withdrawn person is removed locally instead of reloading the page.
                adapter.removeItem(item);
                adapter.notifyDataSetChanged();
                if (adapter.isEmpty()) {
                    // Once the last entry is gone, the first page is reloaded without a key, so
                    // the header and empty state come from the server; the stored searchKey is
                    // left as it is.
                    doSearch("", 1);
                } else {
                    // Otherwise only the progress text is updated, formatting the saved template
                    // with the number of entries the adapter still holds.
                    tvProgress.setText(HtmlUtils.toSpanned(FormatUtils.format(progress, adapter.getCount())));
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void buildStopEnroll(final EnrollAction action) {
        // A null action hides the button.
        if (action != null) {
            btnStopEnroll.setText(action.getTitle());
            btnStopEnroll.setVisibility(action == null ? View.GONE : View.VISIBLE);
            // A title without a url leaves the button visible but disabled.
            if (action.getUrl() != null) {
                btnStopEnroll.setEnabled(true);
                btnStopEnroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintStopEnroll(action);
                    }
                });
            } else {
                btnStopEnroll.setEnabled(false);
            }
        } else {
            btnStopEnroll.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出框确认是否结束报名
     *
     * @param action 结束报名对应的Action
     */
    private void hintStopEnroll(final EnrollAction action) {
        DialogHelper.showConfirmDialog(getActivity(), "", getString(R.string.hint_stop_enroll), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop request goes to the action's own url, not the list's address.
                stopEnroll(action.getUrl());
            }
        });
    }

    private void stopEnroll(String stopAim) {
        showLoading();
        SignUpManager.stopEnroll(stopAim, activityId, new HttpCallBack(new TypeReference<Object>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // After enrolment stops, the search is cleared and the list reloads from page 1,
                // which also rebuilds the header and buttons.
                searchKey = "";
                page = 1;
                doSearch(searchKey, 1);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, whatever the request code, reloads the first page using the
        // current key.
        if (resultCode == RESULT_OK) {
            page = 1;
            doSearch(searchKey, page);
        }
    }
}
