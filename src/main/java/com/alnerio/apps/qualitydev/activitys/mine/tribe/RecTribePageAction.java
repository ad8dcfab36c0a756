/*
 * Plugs the recommended-tribes response into ListPageAction. items reads the tribe list, add turns
 * each tribe into two list entries, and count and setPage keep MoreRecTribeActivity's offset and
 * hasNext for the filter and request.
 */
package com.alnerio.apps.qualitydev.activitys.mine.tribe;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe01.Tribe01Response;
import com.alnerio.apps.qualitydev.utils.ui.ListPageAction;

import java.util.List;

/**
 * 一页推荐的部落加入列表，每个部落后跟一条空白；出错时提示
 */
class RecTribePageAction extends ListPageAction<Tribe01Response, Tribe01Response.Tribe> {

    private final MoreRecTribeActivity activity;

    RecTribePageAction(MoreRecTribeActivity activity) {
        super(activity.swipe, activity.scroll, activity.mTemplates, "暂时没有推荐的部落");
        this.activity = activity;
    }

    @Override
    protected List<Tribe01Response.Tribe> items(Tribe01Response response) {
        // The tribe list goes through ListUtils.emptyIfNull before ListPageAction sees it.
        return ListUtils.emptyIfNull(response.getBody().getTribe_list());
    }

    @Override
    protected void add(List<ActivityListModel.ListItem> templates, Tribe01Response.Tribe tribe) {
        templates.add(new ActivityListModel.TribeItem(tribe));
        // Each tribe adds two entries, so templates grows by twice the tribe count; the spacer
        // gets the density truncated to an int, e.g. 3.0 gives 3.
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
