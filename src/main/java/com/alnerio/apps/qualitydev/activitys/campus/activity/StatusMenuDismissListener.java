/*
 * When the status popup closes, SignUpListActivity.initHeader runs again so the header follows the
 * status stored by the menu's item listener.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.widget.PopupWindow;

/**
 * 菜单收起：标题换成选中的状态
 */
class StatusMenuDismissListener implements PopupWindow.OnDismissListener {

    private final SignUpListActivity activity;

    StatusMenuDismissListener(SignUpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.initHeader();
    }
}
