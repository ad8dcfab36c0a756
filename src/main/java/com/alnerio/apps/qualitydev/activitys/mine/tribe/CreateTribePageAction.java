/*
 * Plugs the created-tribes response into ListPageAction. items reads the tribe list, add turns
 * each tribe into two list entries, and count and setPage keep MoreCreateTribeActivity's offset
 * and hasNext, which the filter and request read.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe12.Tribe12Response;
import com.alnerio.apps.qualitydev.utils.ui.ListPageAction;

import java.util.List;

/**
 * 一页创建的部落加入列表，每个部落后跟一条空白；出错时提示
 */
class CreateTribePageAction extends ListPageAction<Tribe12Response, Tribe12Response.Trible> {

    private final MoreCreateTribeActivity activity;

    CreateTribePageAction(MoreCreateTribeActivity activity) {
        super(activity.swipe, activity.scroll, activity.mTemplates, "还没有创建的部落");
        this.activity = activity;
    }

    @Override
    protected List<Tribe12Response.Trible> items(Tribe12Response response) {
        // The tribe list goes through ListUtils.emptyIfNull before ListPageAction sees it.
        return ListUtils.emptyIfNull(response.getBody().getTribe_list());
    }

    @Override
    protected void add(List<ActivityListModel.ListItem> templates, Tribe12Response.Trible tribe) {
        templates.add(new ActivityListModel.TribeItem(tribe));
        // Each tribe adds two entries, so templates grows by twice the tribe count; the spacer
        // gets the density truncated to an int, e.g. 2.75 gives 2.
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
