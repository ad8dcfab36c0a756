/*
 * Adds an achievement created in AchieveAddDialog to AchieveManagerActivity.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;
import com.alnerio.apps.qualitydev.utils.dialog.AchieveAddDialog;

/**
 * 新填的成就加到清单里（还没有编号），保存时作为新增提交
 */
class AddAchieveSelectAction implements AchieveAddDialog.OnAchieveAddListener {

    private final AchieveManagerActivity activity;

    AddAchieveSelectAction(AchieveManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAchieveAdd(Activity28Response.Achieve achieve) {
        // The achievement goes into both lists: achieveList for display and addChieve for what is
        // new. AchieveListAction clears addChieve on each reload.
        activity.achieveList.add(achieve);
        activity.addChieve.add(achieve);
        // Rebuilds the add section after each change.
        activity.initAdd();
    }
}
