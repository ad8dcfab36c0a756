/*
 * Click handler for the views in ReleaseActivityActivity's flowLabels. The "-1" tag opens
 * ActivityLabelActivity for a result under REQUEST_CODE_KEY, passing the second-level catalog id
 * and the full label list. Any other tag is a chosen label's key in selectLabelMap.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.view.View;

import com.alnerio.apps.qualitydev.http.entity.common.Label;

/**
 * 标签区的点击：添加按钮（tag "-1"）打开所选分类的标签页；点已选的标签就去掉它（在全部标签里标为未选），
 * 添加按钮重新显示
 */
class LabelClickListener implements View.OnClickListener {

    private final ReleaseActivityActivity activity;

    LabelClickListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if ("-1".equals(tag)) {
            Intent intent = new Intent(activity, ActivityLabelActivity.class);
            intent.putExtra("catalogid", activity.secondscopeid);
            intent.putParcelableArrayListExtra("allLabel", activity.allLabelList);
            activity.startActivityForResult(intent, ReleaseActivityActivity.REQUEST_CODE_KEY);
        } else {
            activity.flowLabels.removeView(v);
            // remove returns null when the tag is not in the map; in that case only the view is
            // removed.
            Label label = activity.selectLabelMap.remove(tag);
            if (label != null) {
                label.setChoiceflag("0");
            }
            // This relies on the add button staying the last child of flowLabels after the
            // removal.
            activity.flowLabels.getChildAt(activity.flowLabels.getChildCount() - 1).setVisibility(View.VISIBLE);
        }
    }
}
