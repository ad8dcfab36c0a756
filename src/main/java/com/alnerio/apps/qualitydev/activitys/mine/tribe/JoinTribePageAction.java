/*
 * Plugs the joined-tribes response into ListPageAction. items reads the tribe list, add turns each
 * tribe into two list entries, and count and setPage keep MoreJoinTribeActivity's offset and
 * hasNext for the filter and request.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe13.Tribe13Response;
import com.alnerio.apps.qualitydev.utils.ui.ListPageAction;

import java.util.List;

/**
 * 一页加入的部落加入列表，每个部落后跟一条空白；出错时提示
 */
class JoinTribePageAction extends ListPageAction<Tribe13Response, Tribe13Response.Trible> {

    private final MoreJoinTribeActivity activity;

    JoinTribePageAction(MoreJoinTribeActivity activity) {
        super(activity.swipe, activity.scroll, activity.mTemplates, "还没有加入的部落");
        this.activity = activity;
    }

    @Override
    protected List<Tribe13Response.Trible> items(Tribe13Response response) {
        // The tribe list goes through ListUtils.emptyIfNull before ListPageAction sees it.
        return ListUtils.emptyIfNull(response.getBody().getTribe_list());
    }

    @Override
    protected void add(List<ActivityListModel.ListItem> templates, Tribe13Response.Trible tribe) {
        templates.add(new ActivityListModel.TribeItem(tribe));
        // Each tribe adds two entries, so templates grows by twice the tribe count; the spacer
        // gets the density truncated to an int, e.g. 1.5 gives 1.
        templates.add(new ActivityListModel.SpacerItem((int) activity.getResources().getDisplayMetrics().density));
    }

    @Override
    protected int count() {
        return activity.subjectCount;
    }

    @Override
    protected void setPage(int count, boolean hasNext) {
        activity.subjectCount = count;
        activity.hasNext = hasNext;
    }
}
