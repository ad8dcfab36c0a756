/*
 * Lets the user search people by name and pick some to invite into a team, whose id comes from the
 * "id" intent extra. The keyboard's search action, pull-to-refresh and load-more all go through
 * request, which fetches one page of Member results. loadData then replaces the list on page 1 and
 * appends on later pages, driven by the shared page and haveMore fields. The right-hand confirm
 * button gathers every checked member across all loaded pages and sends their identities as a JSON
 * array. On success the screen closes with RESULT_OK.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.signup;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CleanableEditText;
import com.alnerio.apps.qualitydev.quality.activity.adapter.AddTeamMembersAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Member;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.TeamMembersAdd;
import com.alnerio.apps.qualitydev.utils.other.InputUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队邀请
 */
public class AddTeamMemberActivity extends BaseActivity {
    private CleanableEditText etSearch;
    private TextView tvCancel;
    private SwipeRefreshLayout swipe;
    private ListView listView;
    private RelativeLayout rlEmpty;

    private RefreshLoadController helper;
    private AddTeamMembersAdapter adapter;

    /**
     * Set from each non-null response; loadMore asks for another page only while it is true.
     */
    private boolean haveMore;
    /**
     * Page sent with the next request. It starts at 0 and is set to 1 by a new search or a
     * refresh, so page 1 always means the list is replaced.
     */
    private int page;

    /**
     * Team id from the "id" extra, sent with both the search and the invite calls.
     */
    private String identity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_team_member);
        setTitle("队员邀请");

        addRight();
        initView();
        initData();
        initRefresh();
    }

    private void initView() {
        etSearch = (CleanableEditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.listView);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
    }

    private void initData() {
        identity = getIntent().getStringExtra("id");

        tvCancel.setVisibility(View.GONE);
        adapter = new AddTeamMembersAdapter(this);
        listView.setAdapter(adapter);
        // Opens the keyboard at once, because nothing is requested until the user searches,
        // refreshes or scrolls.
        InputUtils.showKeyboard(this, etSearch);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search restarts at page 1 so loadData replaces old results instead of
                // appending. Returning false leaves the action unconsumed, so the editor's default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    request();
                }
                return false;
            }
        });
    }

    private void addRight() {
        addText("确认", R.drawable.bg_radius_white_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTeamMember();
            }
        });
    }

    private void request() {
        // Reads the query at call time, so refresh and load-more reuse whatever text is in the
        // box, trimmed of outer spaces.
        String name = etSearch.getText().toString().trim();

        showLoading();
        ActivityManager.addTeamMemberList(identity, name, page, new HttpCallBack(new TypeReference<TeamMembersAdd>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                TeamMembersAdd result = (TeamMembersAdd) response.getData();
                // A null result leaves both the list and haveMore as they were.
                if (result != null) {
                    haveMore = result.isHaveMore();
                    loadData(result.getList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // Ends both the loading dialog and helper's refresh or load-more state, whether or
                // not the result held data.
                helper.loadFinish();
            }
        });
    }

    private void loadData(List<Member> list) {
        // Example: a search sets page 1, and setList swaps 3 old rows for 2 new ones. A load-more
        // then sets page 2, and addList appends its rows after those 2.
        if (page == 1) {
            adapter.setList(list);
        } else {
            adapter.addList(list);
        }
        // The empty view follows the adapter's total, so it shows only when no rows are loaded at
        // all.
        rlEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addTeamMember() {
        List<String> ids = new ArrayList<>();
        // Scans every loaded row, not just the visible ones, so picks made on earlier pages are
        // kept.
        for (int i = 0; i < adapter.getCount(); i++) {
            Member member = adapter.getItem(i);
            if (member.isCheck()) {
                ids.add(member.getIdentity());
            }
        }

        // Nothing is sent when no row is checked; the user is asked to pick someone first.
        if (ids.isEmpty()) {
            ToastUtils.show("请选择邀请加入团队的用户");
        } else {
            showLoading();
            // Member identities go as one JSON array string, for example ["a","b"], together with
            // the team id.
            ActivityManager.addTeamMember(JSON.toJSONString(ids), identity, new HttpCallBack(new TypeReference<Object>() {}) {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    // An empty message counts as success: the caller gets RESULT_OK and the screen
                    // closes. Any message is shown as the reason instead.
                    if (TextUtils.isEmpty(response.getMsg())) {
                        setResult(RESULT_OK);
                        finish();
                        ToastUtils.show("已邀请用户进入团队");
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                    helper.loadFinish();
                }
            });
        }
    }

    private void initRefresh() {
        if (haveMore) {
            page ++;
        }
        // Created in onCreate before any user action can start a request, so the onFinish handlers
        // find helper set.
        helper = new RefreshLoadController(this, listView, swipe) {
            @Override
            public void refresh() {
                page = 1;
                request();
            }

            @Override
            public void loadMore() {
                // With no more pages this does nothing, so page never moves past the last one
                // served.
                if (haveMore) {
                    page ++;
                    request();
                }
            }
        };
    }
}
