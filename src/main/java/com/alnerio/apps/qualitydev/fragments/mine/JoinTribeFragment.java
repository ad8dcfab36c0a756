/*
 * Lists the tribes created and the tribes joined in one RecyclerView. Each section shows at most
 * three entries, followed by a "查看更多" row that opens a screen with the full list. loadTribes
 * requests page "0" of both lists together through combineLatest, merges them with
 * TribeJoinCallback and hands the outcome to TribeListsLoadedAction. refreshLists turns null lists
 * into empty ones, and rebuildItems then rewrites the items list shown by the adapter. onResume
 * reloads after more than five seconds away, and onClick opens the more screens or a tribe's
 * detail.
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.adapter.common.CommentAdapter;
import com.alnerio.apps.qualitydev.quality.common.util.StartUtils;
import com.alnerio.apps.qualitydev.activitys.mine.tribe.MoreCreateTribeActivity;
import com.alnerio.apps.qualitydev.activitys.mine.tribe.MoreJoinTribeActivity;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.Tribe;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe12.Tribe12Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe13.Tribe13Response;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.component.widget.recyclerview.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入的部落Fragment
 */
public class JoinTribeFragment extends BaseFragment implements View.OnClickListener
{

    @Bind(R.id.scroll)
    ObservableRecyclerView scroll;
    private CommentAdapter adapter;

    /**
     * The same list instance is handed to the adapter at setup and after every rebuild;
     * rebuildItems clears and refills it in place.
     */
    private List<ActivityListModel.ListItem> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.include_recycler, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        loadTribes();
        return view;
    }

    /**
     * Both lists stay null until assigned; rebuildItems calls size() on them, so go through
     * refreshLists rather than calling rebuildItems directly.
     */
    List<Tribe13Response.Trible> joinedTribes;
    List<Tribe12Response.Trible> createdTribes;

    private void setupRecyclerView()
    {
        scroll.setHasFixedSize(true);
        scroll.setLayoutManager(new ABaseLinearLayoutManager(getActivity()));
        adapter = new CommentAdapter(getActivity());
        adapter.setData(items);
        scroll.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    private rx.Subscription tribeSubscription;

    private void loadTribes()
    {
        LoadingDialogs.show(getActivity(), null);
        // The previous request is cancelled first, so only one pair of tribe requests is active,
        // and a reload from onResume replaces any load still running.
        if(tribeSubscription != null) {
            tribeSubscription.unsubscribe();
        }
        // combineLatest emits only once both requests have emitted at least once, so
        // TribeJoinCallback always receives a created and a joined result together.
        tribeSubscription = rx.Observable.combineLatest(
                HttpRequest.getCreatTribeList(String.valueOf(0)),
                HttpRequest.getJoinTribeList(String.valueOf(0)),
                new TribeJoinCallback(this)
        ).subscribe(new TribeListsLoadedAction(this));
    }

    /**
     * Recomputed on every rebuild as "more than three tribes"; true means the section shows three
     * entries plus a more row.
     */
    private boolean createdExpanded = false;
    private boolean joinedExpanded = false;

    /**
     * Substitutes empty lists for null ones before rebuilding, so a missing result shows as an
     * empty section instead of failing on size().
     */
    final void refreshLists()
    {
        createdTribes = ListUtils.emptyIfNull(createdTribes);
        joinedTribes = ListUtils.emptyIfNull(joinedTribes);
        rebuildItems();
    }

    private void rebuildItems()
    {
        items.clear();
        // When both lists are empty, the list holds a single EmptyItem sized by the RecyclerView's
        // current height.
        if(createdTribes.size() <= 0 && joinedTribes.size() <= 0) {
            // 如果没有结果，显示空视图
            items.add(new ActivityListModel.EmptyItem(getContext().getString(R.string.empty_join_tribe), 0, scroll.getHeight()));
        } else {
            // With 5 created and 2 joined tribes, the list becomes: a header, three tribe/spacer
            // pairs, a CreatedMoreItem, a header and two tribe/spacer pairs, for 13 items. With
            // exactly 3 created tribes, no more row is added.
            createdExpanded = createdTribes.size() > 3;
            if(createdTribes.size() > 0) {
                // The header height is 30 dp converted to pixels and truncated, so a density of
                // 2.0 gives 60; spacers are 1 dp computed the same way.
                items.add(new ActivityListModel.HeaderItem("创建的部落", (int) (getResources().getDisplayMetrics().density * 30.0F), 0));
                if(createdExpanded) {
                    for(int i = 0; i < 3; i++) {
                        items.add(new ActivityListModel.TribeItem(createdTribes.get(i)));
                        items.add(new ActivityListModel.SpacerItem((int) (getResources().getDisplayMetrics().density * 1.0F)));
                    }
                } else {
                    for(int i = 0; i < createdTribes.size(); i++) {
                        items.add(new ActivityListModel.TribeItem(createdTribes.get(i)));
                        items.add(new ActivityListModel.SpacerItem((int) (getResources().getDisplayMetrics().density * 1.0F)));
                    }
                }
            }
            if(createdExpanded) {
                items.add(new ActivityListModel.CreatedMoreItem("查看更多"));
            }

            joinedExpanded = joinedTribes.size() > 3;
            if(joinedTribes.size() > 0) {
                items.add(new ActivityListModel.HeaderItem("加入的部落", (int) (getResources().getDisplayMetrics().density * 30.0F), 0));
                if(joinedExpanded) {
                    for(int i = 0; i < 3; i++) {
                        items.add(new ActivityListModel.TribeItem(joinedTribes.get(i)));
                        items.add(new ActivityListModel.SpacerItem((int) (getResources().getDisplayMetrics().density * 1.0F)));
                    }
                } else {
                    for(int i = 0; i < joinedTribes.size(); i++) {
                        items.add(new ActivityListModel.TribeItem(joinedTribes.get(i)));
                        items.add(new ActivityListModel.SpacerItem((int) (getResources().getDisplayMetrics().density * 1.0F)));
                    }
                }
            }
            if(joinedExpanded) {
                items.add(new ActivityListModel.JoinedMoreItem("查看更多"));
            }

        }
        adapter.setData(items);
    }

    @Override
    public void onDestroyView()
    {
        // The subscription is cancelled and cleared before the views are released, so no late
        // result reaches the action, and a later loadTribes starts without a stale reference.
        if(tribeSubscription != null) {
            tribeSubscription.unsubscribe();
            tribeSubscription = null;
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private long lastResumeTime = 0L;

    @Override
    public void onResume()
    {
        super.onResume();
        long time = System.currentTimeMillis();
        // The first resume sees lastResumeTime as 0, so it always reloads, replacing the load
        // started in onCreateView. After that, a reload needs a gap above 5000 ms: with resumes at
        // 10000 and 14000 ms, the second one does not reload.
        if(System.currentTimeMillis() - lastResumeTime > 5 * 1000) {
            // 重新加载
            loadTribes();
        }
        lastResumeTime = time;
    }

    @Override
    public void onClick(View v)
    {
        // The tag is read on every click but used only in the tribe-row case; any other view id
        // falls through the switch with no action.
        Tribe tribe = (Tribe) v.getTag(R.id.item_tag_key);
        switch (v.getId()) {
            case R.id.tv_bottom_another_text:
                // 加入的部落
                startActivity(new Intent(getActivity(), MoreJoinTribeActivity.class));
                break;
            case R.id.tv_bottom_text:
                // 创建的部落
                startActivity(new Intent(getActivity(), MoreCreateTribeActivity.class));
                break;
            case R.id.ll_tribe_layout:
                if(tribe != null) {
                    StartUtils.toTribeDetail(getActivity(), tribe.getId());
                }
                break;

        }
    }
}
