/*
 * Stores the enrolment scope chosen from the popup on ReleaseActivityActivity, setting both the
 * joinrange code and the displayed text.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.utils.pop.ListPopWindow;

import java.util.List;

/**
 * 报名范围选好了：显示所选文字，记下它的 joinrange（与活动详情读的一致：1 部落，2 学院，3 学校，4 不限）
 */
class ScopeOptionListener implements ListPopWindow.OnItemSelectListener {

    /**
     * Maps popup position to joinrange code: 0 gives "1", 1 gives "3", 2 gives "2" and 3 gives
     * "4". The scope list must follow that order and have at most four items, or RANGES[position]
     * throws.
     */
    private static final String[] RANGES = {"1", "3", "2", "4"};

    private final ReleaseActivityActivity activity;
    private final List<String> scopes;

    ScopeOptionListener(ReleaseActivityActivity activity, List<String> scopes) {
        this.activity = activity;
        this.scopes = scopes;
    }

    @Override
    public void sendTag(int position) {
        activity.joinrange = RANGES[position];
        activity.tvReleaseActivityScope.setText(scopes.get(position));
    }
}
