/*
 * Shows a paged, searchable list of friends who can be invited into the tribe whose id arrives in
 * the intent, and sends the checked ones as one invite. Search, pull-to-refresh and load-more all
 * change the shared page counter and then call initData, which after a one-second delay asks the
 * server for that page. The response either replaces or extends the row list and a parallel list
 * of checked flags that the adapter shares. The toolbar "ok" text triggers sendInvite, which reads
 * the checked users from the adapter and closes the screen on success.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.FriendAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.FriendBean;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.ArrayList;
import java.util.List;

public class InviteJoinTribeActivity extends BaseActivity {
    private SwipeRefreshLayout swipe;
    private ListView friendList;
    private TextView emptyHintText;
    /**
     * Rows loaded so far, in display order; page 1 replaces it and later pages append to it.
     */
    List<FriendBean> list = new ArrayList<>();
    private String tribeId;
    /**
     * Runs the delayed requests; onDestroy clears it so a queued request never starts after the
     * screen is gone.
     */
    Handler handler = new Handler();
    private EditText et_search;
    private FriendAdapter adapter;
    /**
     * Set from the last response and used by load-more to decide whether another page exists.
     */
    private boolean haveMore;
    private RefreshLoadController helper;
    /**
     * 1-based page number sent with the next request.
     */
    private int page = 1;
    private TextView toolbar_right_text;
    /**
     * One checked flag per row in list, kept the same length as list: page 1 rebuilds it with all
     * false, and each later page appends one false per new row.
     */
    private List<Boolean> booList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invate_common);

        setTitle(R.string.invite_join);
        unpackIntent();
        initViews();
        initRight();
        initRefresh();
    }

    /**
     * 拆开意图信息
     */
    private void unpackIntent() {
        tribeId = getIntent().getStringExtra("id");
        // A missing id is only logged; the screen still opens and requests go out with an empty or
        // null tribe id.
        if (TextUtils.isEmpty(tribeId)) {
            LoggerChannels.defaultsChannel.log("the activity needs tribeid");
        }
    }

    private void initViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        friendList = (ListView) findViewById(R.id.friend_list);
        emptyHintText = (TextView) findViewById(R.id.emptyHintText);
        // The adapter gets booList by reference, so flags it changes are the ones this activity
        // later resets and extends.
        adapter = new FriendAdapter(this,booList,this);
        friendList.setAdapter(adapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean search = true;
                // Only the keyboard's search action starts a new search from page 1 and is
                // reported as handled; any other action returns false and keeps its default
                // behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    initData();
                } else {
                    search = false;
                }
                return search;
            }
        });
    }

    private void initRight() {
        toolbar_right_text = addText(R.string.ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });
        // Starts in the colour ChangeColor uses when nothing is checked.
        toolbar_right_text.setTextColor(ContextCompat.getColor
                (this, R.color.color_F6F5F5));
    }

    private void initRefresh() {
        if (haveMore) {
            page++;
        }
        helper = new RefreshLoadController(this, friendList, swipe) {
            @Override
            public void refresh() {
                page = 1;
                initData();
            }

            @Override
            public void loadMore() {
                // Without more data a load-more gesture does nothing, so page is never advanced
                // past the last page.
                if (haveMore) {
                    page++;
                    initData();
                }
            }
        };
    }

    private void initData() {
        showLoading();
        // The query is read now, so text typed during the one-second delay does not change this
        // request.
        final String content = et_search.getText().toString().trim();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is read when the delayed task runs, not when it was posted.
                if (page == 1) {
                    list.clear();
                }
                TribeHttpManager.inviteMembers(content, String.valueOf(page), tribeId, new HttpCallBack<PageList<FriendBean>>(new TypeReference<PageList<FriendBean>>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse<PageList<FriendBean>> response) {
                        PageList<FriendBean> pageList = response.getData();
                        if (pageList != null) {
                            haveMore = pageList.isHaveMore();
                            String emptyHint = pageList.getEmptyHintText();
                            List<FriendBean> temp = pageList.getList();
                            // An empty page shows the hint, using the server's text when it sends
                            // one, and passes the empty or null result to the adapter, while list
                            // and booList stay as they were.
                            if (temp == null || temp.size() < 1) {
                                emptyHintText.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(emptyHint)) {
                                    emptyHintText.setText(emptyHint);
                                }
                                adapter.setData(temp);
                                adapter.setBooData(booList);
                            } else {
                                // For example, page 1 with 10 rows gives 10 flags, and page 2 with
                                // 5 more gives 15 of each.
                                if (page == 1) {
                                    list = temp;
                                    booList.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        booList.add(false);
                                    }
                                } else {
                                    list.addAll(temp);
                                    for (int i = 0; i < temp.size(); i++) {
                                        booList.add(false);
                                    }
                                }
                                emptyHintText.setVisibility(View.GONE);
                                adapter.setBooData(booList);
                                adapter.setData(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<PageList<FriendBean>> result) {
                        super.onFailure(result);
                        // The failed page is asked for again on the next load-more.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        helper.loadFinish();
                    }
                });
            }
        }, 1000);

    }

    private void sendInvite() {
        if (adapter != null) {
            // getCheck receives the current rows and returns the ids of the checked ones; with
            // none checked, nothing is sent and the screen stays open.
            List<String> userIds = adapter.getCheck(list);
            if (userIds != null && userIds.size() > 0) {
                showLoading();
                // The ids go to the server as one JSON array string, e.g. ["12","34"].
                String userId = JSON.toJSONString(userIds);
                TribeHttpManager.okInvite(userId, tribeId, new HttpCallBack<String>(new TypeReference<String>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse<String> response) {
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
            }
        }
    }

    /**
     * Uses the brighter confirm colour when at least one flag is true, and the disabled-looking
     * starting colour when all are false or the list is empty.
     */
    public void ChangeColor(List<Boolean> isChecked) {
        if (isChecked.contains(true)) {
            toolbar_right_text.setTextColor(ContextCompat.getColor
                    (this, R.color.grid_text));
        } else {
            toolbar_right_text.setTextColor(ContextCompat.getColor
                    (this, R.color.color_F6F5F5));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        page = 1;
    }
}
