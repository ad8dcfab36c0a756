/*
 * Handles taps in the tribe label area for both the create screen and the profile edit screen. It
 * also holds the join rule popup listener and a plain toolbar back listener. On the create screen
 * the tags are Strings: "-1" opens TribeLabelActivity, and any other value is a label id to drop
 * from selectLabelMap, allLabelList and the container. On the edit screen the tags are Integers:
 * -1 opens the label page, and any other value is an index into labelList, after which initLabels
 * rebuilds the views.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.List;

/**
 * 标签区的点击：添加（tag "-1"）打开部落标签页选择，选中的标签点一下就去掉
 */
class LabelClickListener implements View.OnClickListener {

    /**
     * Exactly one of these two fields is non-null, depending on the constructor used, and onClick
     * relies on that to pick the screen.
     */
    private final CreateTribeActivity activity;
    private final TribeProfileEditActivity editActivity;

    LabelClickListener(CreateTribeActivity activity) {
        this.activity = activity;
        this.editActivity = null;
    }

    LabelClickListener(TribeProfileEditActivity editActivity) {
        this.activity = null;
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View v) {
        if (editActivity != null) {
            onEditLabelClick(v);
            return;
        }
        String tag = (String) v.getTag();
        if ("-1".equals(tag)) {
            Intent intent = new Intent(activity, TribeLabelActivity.class);
            // Without a chosen catalog the catalogid extra is null. The current allLabelList goes
            // along, and the answer comes back under REQUEST_CODE_ADD_LABEL.
            intent.putExtra("catalogid", activity.catalogInfo == null ? null : activity.catalogInfo.child);
            intent.putParcelableArrayListExtra("allLabel", activity.allLabelList);
            activity.startActivityForResult(intent, activity.REQUEST_CODE_ADD_LABEL);
            return;
        }
        // 去掉后标签页里它不再选中，添加按钮（最后一个）重新显示
        activity.fl_label_container.removeView(v);
        activity.selectLabelMap.remove(tag);
        for (Label label : activity.allLabelList) {
            // Setting choiceflag to "0" on every label with the removed id keeps allLabelList in
            // step with the container before it is sent to the label page again.
            if (tag.equals(label.getId())) {
                label.setChoiceflag("0");
            }
        }
        // The container is assumed to end with the add button, which is shown again once a label
        // is removed.
        activity.fl_label_container.getChildAt(activity.fl_label_container.getChildCount() - 1).setVisibility(View.VISIBLE);
    }

    /**
     * 修改资料页：添加（tag -1）打开部落标签页，其余 tag 是 labelList 的位置，点一下去掉该标签
     */
    private void onEditLabelClick(View v) {
        // Edit-screen tags must be Integers; a String tag here would throw ClassCastException.
        int index = (Integer) v.getTag();
        if (index == -1) {
            Intent intent = new Intent(editActivity, TribeLabelActivity.class);
            intent.putExtra("tribeid", editActivity.tribeInfo.getId());
            intent.putExtra("catalogid", editActivity.tribeInfo.getCatalogid2());
            intent.putParcelableArrayListExtra("allLabel", editActivity.allLabel);
            intent.putParcelableArrayListExtra("firstDelete", editActivity.firstDelete);
            editActivity.startActivityForResult(intent, TribeProfileEditActivity.REQUEST_CODE_ADD_LABEL);
            return;
        }
        // Because index is an int, remove takes out the label at that position rather than an
        // equal object. The removed label's id then clears choiceflag in allLabel, skipping labels
        // whose id is null.
        Label removed = editActivity.labelList.remove(index);
        for (Label label : editActivity.allLabel) {
            if (label.getId() != null && label.getId().equals(removed.getId())) {
                label.setChoiceflag("0");
            }
        }
        editActivity.initLabels();
    }
}

/**
 * 加入规则：1 允许所有人加入，2 申请加入，3 拒绝加入（选项的位置加一），文字显示，编号记在 tag 上
 */
class JoinRuleSelectListener implements ListPopWindow.OnItemSelectListener {

    private final CreateTribeActivity activity;
    private final List<String> datas;

    JoinRuleSelectListener(CreateTribeActivity activity, List<String> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public void sendTag(int position) {
        activity.et_join_rule.setText(datas.get(position));
        // The rule code is position + 1, so the list must be ordered allow, apply, refuse; for
        // example, position 1 stores "2".
        activity.et_join_rule.setTag(String.valueOf(position + 1));
    }
}

/**
 * A toolbar back listener for the given activity, with all its behaviour coming from
 * BackClickListener.
 */
class ToolbarBackListener extends BackClickListener {
    ToolbarBackListener(Activity activity) {
        super(activity);
    }
}
