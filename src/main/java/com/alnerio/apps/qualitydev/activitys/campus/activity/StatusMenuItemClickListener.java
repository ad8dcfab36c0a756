/*
 * Stores the status picked in the sign-up list menu and reloads the list.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

/**
 * 菜单选了状态：第一项已报名（status 为 null），第二项已中签（"1"）；名单从头重载
 */
class StatusMenuItemClickListener implements ListPopWindow.OnItemSelectListener {

    private final SignUpListActivity activity;

    StatusMenuItemClickListener(SignUpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendTag(int position) {
        // Position 0 gives null and position 1 gives "1"; any further position n would give
        // String.valueOf(n).
        activity.status = position == 0 ? null : String.valueOf(position);
        // refresh reloads from the first page, so the whole list is rebuilt under the new status.
        activity.loadListHelper.refresh();
    }
}
