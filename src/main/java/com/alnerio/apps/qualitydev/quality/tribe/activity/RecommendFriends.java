/*
 * Shows a paged, pull-to-refresh list of friends who can be invited, lets the user tick friends,
 * and sends the invitations when the toolbar confirm text is pressed. onCreate reads the intent
 * extras and wires the toolbar and search box. It then builds a RefreshPageLoader: its page source
 * requests friends by search key, refid and page number, and its response handler turns each
 * friend into list templates. Ticked friends are kept in selectedExp, which is emptied whenever
 * page 0 is loaded, so a refresh or a new search drops earlier picks. One click handler serves
 * both the confirm text and each row's checkbox.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageHttpRequest;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user14.User14Response;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshPageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func3;

public class RecommendFriends extends BaseActivity implements View.OnClickListener {
    private RecommendFriends mThis;
    @Bind(R.id.scroll)
    RecyclerView scroll;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.progress)
    ProgressImage progress;
    @Bind(R.id.toolbar_right_text)
    TextView toolbar_right_text;
    @Bind(R.id.et_search)
    EditText et_search;
    private RefreshPageLoader<User14Response> loadListHelper;

    private String refid;//部落id
    private Subscription loadSubcription;
    private String searchKey;//搜索关键字
    private String type;//tribe-部落   activity-活动
    private String typeid;//部落："03002"   活动："0201"

    /**
     * Membership is decided by Friend's equals and hashCode. The page source clears the set on
     * every page-0 load.
     */
    private Set<User14Response.Friend> selectedExp = new HashSet<User14Response.Friend>();//已选择好友对象的set集合
    private Lock lock = new ReentrantLock();//重复锁
    /**
     * Buffer that is cleared and refilled with a single user id before each invite request.
     */
    private List<String> userIds = new ArrayList<>();//邀请好友列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invate_common);
        mThis = this;
        // Must follow setContentView, because binding looks up the ids in the inflated layout; the
        // bound fields are null before this.
        ButterKnife.bind(this);
        // Runs before initData because the page source reads refid on every load.
        unpackIntent();
        initViews();
        // Must run before the refresh below, since loadListHelper and its page source are created
        // here.
        initData();
        // The first load asks for page 0, which also empties selectedExp.
        loadListHelper.refresh();
    }

    private void initViews() {
        //返回
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.recommend_in);
        toolbar_right_text.setText("确认");
        toolbar_right_text.setVisibility(View.VISIBLE);
        toolbar_right_text.setOnClickListener(this);

        //搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list; other actions return false
                // so their default handling still runs. The key stays in searchKey and is sent
                // with every later page, so paging stays within that search.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    searchKey = v.getText().toString();
                    loadListHelper.refresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void unpackIntent() {
        // A missing extra leaves refid null, and it is passed on unchanged to both the friend
        // query and the invite request.
        refid = getIntent().getStringExtra("refid");
        type = getIntent().getStringExtra("type");
        // typeid stays null for any type other than these two.
        if ("tribe".equals(type)) {
            typeid = "03002";
        }
        if ("activity".equals(type)) {
            typeid = "0201";
        }
    }


    private void initData() {
        loadListHelper = new RefreshPageLoader<User14Response>(mThis, scroll, swipe, progress);
        // Row clicks such as the invite checkbox are routed to this activity's onClick.
        loadListHelper.setClickListener(this);
        // The subscription is kept so onDestroy can stop a load that is still running.
        loadSubcription = loadListHelper
                .setPageSource(new Func1<Integer, Observable<User14Response>>() {
                    @Override
                    public Observable<User14Response> call(Integer page) {
                        //第一页时清空已选择的好友
                        if (page == 0) {
                            selectedExp.clear();
                        }
                        return HomePageHttpRequest.getInviteFriends(searchKey, refid, String.valueOf(page));
                    }
                }).setResponseHandler(new Func3<Integer, User14Response, List<Template.UITemplate>, Integer>() {
                    @Override
                    public Integer call(Integer page, User14Response resp, List<Template.UITemplate> appendList) {
                        // getBody() is dereferenced directly; only a null friend list is
                        // tolerated, and it is turned into an empty list on the next line.
                        List<User14Response.Friend> friends = resp.getBody().getFriend_list();
                        friends = ListUtils.emptyIfNull(friends);
                        // Only an empty first page shows the placeholder, sized to the list's
                        // current height; an empty later page appends nothing.
                        if (page == 0 && friends.size() < 1) {
                            appendList.add(new Template.EmptyLoadTemplate("暂时没有可邀请好友！", 0, scroll.getHeight()));
                        }
                        // Each friend adds two items, its row and a spacer, so 5 friends append 10
                        // templates.
                        for (User14Response.Friend neighbor : friends) {
                            appendList.add(new Template.RecommendFriendsTemplate(neighbor));
                            appendList.add(new Template.EmptyTemplate(1));
                        }
                        // Returns the raw friend count, 5 in that example, not the number of
                        // templates appended.
                        return friends.size();
                    }
                })
                .load();

    }

    @Override
    public void onClick(View v) {
        // The tag is read for every click but is used only in the checkbox case, where rows carry
        // their Friend under item_tag_key.
        final User14Response.Friend friend = (User14Response.Friend) v.getTag(R.id.item_tag_key);
        switch (v.getId()) {
            //  确认
            case R.id.toolbar_right_text:
                // One invite request is sent per selected friend, each carrying a one-element id
                // list, so 3 selections make 3 calls.
                if (!selectedExp.isEmpty()) {
                    for (User14Response.Friend exp : selectedExp) {
                        // showLoading is called once per request, and each request's onFinish
                        // calls dismissLoading.
                        showLoading();
                        if (userIds != null) {
                            userIds.clear();
                        }
                        userIds.add(exp.getUserid());
                        TribeHttpManager.tribeInvite(refid, userIds, new HttpCallBack(new TypeReference<String>() {
                        }) {
                            @Override
                            public void onResponse(HttpResponse response) {
                                ToastUtils.show("已发送邀请好友");
                            }

                            @Override
                            public void onFailure(HttpResponse response) {
                                ToastUtils.show(response.getMsg());
                            }

                            @Override
                            public void onFinish() {
                                dismissLoading();
                            }
                        });
                    }

                    // The screen closes 2000 ms after the requests are issued, whether or not
                    // their responses have arrived.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    ToastUtils.show("请选择要推荐的好友！");
                }
                break;
            //  选择好友
            case R.id.cb_invite:
                // Toggles the pick: a friend already in the set is unchecked and removed;
                // otherwise it is checked and added. The checked flag is flipped before
                // notifyAdapter is called.
                boolean isSel = selectedExp.contains(friend);
                friend.setChecked(!isSel);
                if (isSel) {
                    loadListHelper.notifyAdapter();
                    selectedExp.remove(friend);
                } else {
                    loadListHelper.notifyAdapter();
                    selectedExp.add(friend);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The load is unsubscribed before the views are unbound.
        SubscriptionUtils.unsubscribe(loadSubcription);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
