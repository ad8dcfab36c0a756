/*
 * A bottom bar with four tabs (campus, schedule, discover and mine) that keeps exactly one tab
 * highlighted after a click. When the view is inflated, it wires the tabs, selects campus and
 * fetches the unread badge for discover. A click clears every tab, passes the tab's index from 0
 * to 3 to the registered OnFootSelectedListener, and then highlights that tab. The order of the
 * tabs list matches these indexes, so setCurrentTab can select a tab by position without notifying
 * the listener.
 */
package com.alnerio.apps.qualitydev.quality.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.Tab;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.PublicBadge;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.manager.TodoListManager;

import java.util.ArrayList;
import java.util.List;

public class HomeTabs extends FrameLayout implements View.OnClickListener {

    private Tab schedule, discover, mine, campus;
    private List<Tab> tabs = new ArrayList<>();
    private OnFootSelectedListener listener;

    public HomeTabs(Context context) {
        super(context);
    }

    public HomeTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child Tab views exist only after this inflate, so initView must run after it or
        // findViewById would return null.
        inflate(getContext(), R.layout.home_tabs, this);
        initView();
    }

    private void initView() {
        campus = (Tab) this.findViewById(R.id.home_tab_campus);
        schedule = (Tab) this.findViewById(R.id.home_tab_schedule);
        discover = (Tab) this.findViewById(R.id.home_tab_discover);
        mine = (Tab) this.findViewById(R.id.home_tab_mine);

        //设置统一点击事件
        campus.setOnClickListener(this);
        discover.setOnClickListener(this);
        mine.setOnClickListener(this);
        schedule.setOnClickListener(this);

        //默认选中第一个
        campus.setSelect(true);
        // The order in which tabs are added fixes their indexes: campus 0, schedule 1, discover 2,
        // mine 3. These are the same numbers that onClick passes to the listener.
        tabs.add(campus);
        tabs.add(schedule);
        tabs.add(discover);
        tabs.add(mine);

        // The discover badge is fetched only once, here when the view is inflated. After that it
        // changes only through setDiscoverBadgeVisible.
        getUnreadCount();
    }

    @Override
    public void onClick(View v) {
        // Every tab is cleared first, so only the clicked tab ends up selected. A click with an id
        // not listed below leaves no tab selected.
        reset();
        switch (v.getId()) {
            case R.id.home_tab_campus:
                // The listener is optional. When none has been set, the click still updates the
                // highlight.
                if (listener != null) {
                    listener.onFootSelected(0);
                }
                campus.setSelect(true);
                break;
            case R.id.home_tab_schedule:
                if (listener != null) {
                    listener.onFootSelected(1);
                }
                schedule.setSelect(true);
                break;
            case R.id.home_tab_discover:
                if (listener != null) {
                    listener.onFootSelected(2);
                }
                //进了发现页就把消息消除了
                this.setDiscoverBadgeVisible(false);
                discover.setSelect(true);
                break;
            case R.id.home_tab_mine:
                if (listener != null) {
                    listener.onFootSelected(3);
                }
                mine.setSelect(true);
                break;
            default:
                break;
        }
    }

    public void setCurrentTab(int index) {
        // For example, an index of 4 is ignored and the current selection stays as it is. The
        // listener is never called from here.
        if (index < tabs.size()) {
            reset();
            tabs.get(index).setSelect(true);
        }
    }

    private void reset() {
        campus.setSelect(false);
        schedule.setSelect(false);
        discover.setSelect(false);
        mine.setSelect(false);
    }


    private void getUnreadCount() {
        TodoListManager.getPublicBadge("discover", new HttpCallBack(new com.alibaba.fastjson.TypeReference<PublicBadge>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                PublicBadge publicBadge = (PublicBadge) response.getData();
                // A badge object without a count, or no data at all, hides the badge instead of
                // showing an empty count.
                if (publicBadge != null && publicBadge.getBadge() != null) {
                    discover.setBadgeCount(publicBadge.getBadge());
                } else {
                    discover.setHasBadge(false);
                }

            }

        });
    }

    public void setDiscoverBadgeVisible(boolean visible) {
        discover.setHasBadge(visible);
    }

    public interface OnFootSelectedListener {
        /**
         * 标签选中监听
         */
        void onFootSelected(int index);
    }

    public void setOnFootSelectedListener(OnFootSelectedListener listener) {
        this.listener = listener;
    }
}
