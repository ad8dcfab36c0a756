/*
 * Records the host tribe picked in ItemPickerDialog on ReleaseActivityActivity: the tribe object,
 * its id and its auth level. It then calls initActivityItem to show the choice.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.http.entity.tribe.tribe16.Tribe16Response;
import com.alnerio.apps.qualitydev.utils.dialog.ItemPickerDialog;

/**
 * 选好了主办部落：记下它的编号和认证等级，显示在表头
 */
class ItemPickListener implements ItemPickerDialog.OnItemPickListener {

    private final ReleaseActivityActivity activity;

    ItemPickListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPick(Tribe16Response.Tribe tribe) {
        activity.tribe = tribe;
        activity.tribeid = tribe.getId();
        // The current my-tribes list carries no auth level; "" still marks a tribe as chosen
        activity.tribeauthlevel = tribe.getAuthlevel() == null ? "" : tribe.getAuthlevel();
        // Called last, after all three fields have been updated.
        activity.initActivityItem(tribe);
    }
}
