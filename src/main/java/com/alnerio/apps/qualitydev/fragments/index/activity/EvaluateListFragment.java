/*
 * Shows a paged, pull-to-refresh list whose action buttons carry users to evaluate for one
 * activity or tribe. RefreshLoadController emits page requests, which feed a chain built from
 * EvaluateLoadFilter, an 800 ms time value, EvaluateListLoader and EvaluateListAction; the
 * resulting subscription is kept until j() hands it to SubscriptionUtils.unsubscribe. Tapping an
 * action opens EvaluateActivity for the tagged user, and an OK result marks that user with the
 * returned score and redraws the list. The arguments decide whether the fragment listens on the
 * event bus and whether it waits for a search keyword before its first load.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import rx.Subscription;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.activitys.campus.activity.EvaluateActivity;
import com.alnerio.apps.qualitydev.adapter.activity.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.activity.CommentAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.activity.activity30.Activity30Response;
import com.alnerio.apps.qualitydev.model.ParcelUnit;
import com.alnerio.apps.qualitydev.utils.other.SubscriptionUtils;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EvaluateListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * This request code lets onActivityResult recognise the result coming back from
     * EvaluateActivity.
     */
    public static final int REQUEST_EVALUATE = 0x1;

    private String tribeId;
    private RefreshLoadController refreshHelper;

    String searchKeyword;
    String activityId;
    boolean showSearch;
    private Subscription subscription;

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;

    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Bind(R.id.progress)
    ProgressImage progress;

    CommentAdapter adapter;

    List<ActivityListModel.ListItem> items = new ArrayList<>();

    boolean hasMore = true;

    int page = 0;

    //当前选中的，待更新的用户「参数」
    private Activity30Response.User selectedUser;

    ArrayList<ParcelUnit> params;

    /**
     * When true, nothing loads in onCreateView. The first refresh then comes from a
     * history_item_add event or from K().
     */
    private boolean isListenSearch;

    /**
     * The same flag guards both register and unregister, so the two calls always stay paired.
     */
    private boolean isBindEvent;

    /**
     * Holds the time of the previous K() call, in epoch milliseconds. It starts at 0, so the first
     * call always refreshes.
     */
    private long lastRefreshTime = 0;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_swipe_recycler_progress, container, false);

        // The arguments are read first, because isBindEvent and isListenSearch decide the next
        // steps and activityId feeds later requests.
        readArguments();

        if (isBindEvent) {
            RxBus.get().register(this);
        }

        // Binding must come before setupList, which passes scroll and swipe into
        // RefreshLoadController.
        ButterKnife.bind(this, view);

        setupList();

        if (!isListenSearch) {
            //第一次刷新
            refreshHelper.refresh();
        }

        return view;
    }

    private void readArguments() {
        Bundle arguments = n();
        if (arguments != null) {
            isBindEvent = arguments.getBoolean("isBindEvent", false);
            isListenSearch = arguments.getBoolean("isListenSearch", false);

            showSearch = arguments.getBoolean("showSearch", false);
            activityId = arguments.getString("activityid");
            tribeId = arguments.getString("tribeid");

            // 表单项
            params = arguments
                    .getParcelableArrayList("params");

            // 请求数据
            if (params != null && params.size() > 0) {
                // Entries in params override the activityid and tribeid arguments. With duplicate
                // names, the last matching entry wins.
                for (int i = 0; i < params.size(); i++) {
                    ParcelUnit unit = params.get(i);
                    if ("activityid".equals(unit.getName())) {
                        activityId = unit.getValue();
                    }
                    if ("tribeid".equals(unit.getName())) {
                        tribeId = unit.getValue();
                    }
                }
            }
            /*
             * 装配请求参数
             */
            else {
                // Without params, a list is built from the two ids, even if they are null. params
                // therefore stays null only when there is no bundle at all.
                params = new ArrayList<>();
                params.add(new ParcelUnit("activityid", activityId));
                params.add(new ParcelUnit("tribeid", tribeId));
            }
        }
    }

    private void setupList() {
        refreshHelper = new RefreshLoadController(r(), scroll, swipe);
        subscription = refreshHelper
                .pageRequests()
                .j(new EvaluateLoadFilter(this))
                .n(800L, TimeUnit.MILLISECONDS)
                .l(new EvaluateListLoader(this))
                .g(new EvaluateListAction(this));

        adapter = new CommentAdapter(q());

        scroll.setAdapter(adapter);

        adapter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action:
                // If the tag under item_tag_key is missing, selectedUser becomes null, the
                // previous selection is lost and nothing opens.
                selectedUser = (Activity30Response.User) v.getTag(R.id.item_tag_key);
                if (selectedUser != null) {
                    Intent starter = new Intent(r(), EvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    // Fixed type "1" and refid activityId go along with the user's display fields,
                    // and tribeId is sent under the key userid.
                    bundle.putString("targettype", "1");
                    bundle.putString("refid", activityId);
                    bundle.putString("targetid", selectedUser.getId());
                    bundle.putString("logopath", selectedUser.getLogopath());
                    bundle.putString("stuname", selectedUser.getName());
                    bundle.putString("personalsign", selectedUser.getPersonalsign());
                    bundle.putString("userid", tribeId);
                    starter.putExtras(bundle);
                    startActivityForResult(starter, REQUEST_EVALUATE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_EVALUATE:
                // The result applies only to selectedUser, the last user tapped. A missing score
                // extra is stored as "0".
                if (resultCode == Activity.RESULT_OK
                        && selectedUser != null
                        && data != null) {
                    int score = data.getIntExtra("score", 0);
                    selectedUser.setEvaluateflag2("1");
                    selectedUser.setScore(String.valueOf(score));

                    adapter.f();
                }
                break;
        }
        // The parent call runs for every request code, including results handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void K() {
        super.K();

        // now is saved even when no refresh runs. For example, calls 3 s apart keep moving
        // lastRefreshTime forward, so none of them after the first ever refreshes.
        long now = System.currentTimeMillis();

        if (System.currentTimeMillis() - lastRefreshTime > 5 * 1000) {
            refreshHelper.refresh();
        }

        lastRefreshTime = now;
    }

    @Override
    public void j() {
        super.j();

        // The bus is unregistered and the load subscription cancelled before unbinding, so no
        // handler runs against nulled views afterwards.
        if (isBindEvent) {
            RxBus.get().unregister(this);
        }

        SubscriptionUtils.unsubscribe(subscription);

        ButterKnife.unbind(this);
    }

    @Subscribe(tags = {
            @Tag("history_item_add")
    }, thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String searchKeyword) {
        // Events are ignored unless isListenSearch is set. The keyword is stored in searchKeyword
        // before the refresh is requested.
        if (isListenSearch) {
            this.searchKeyword = searchKeyword;
            refreshHelper.refresh();
        }
    }
}
