/*
 * Turns one page of the sign-up response into SignUpTemplate rows, appending them to the given
 * templates list and returning how many were added.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.functions.Func3;

/**
 * 一页报名变成名单的行，返回本页的人数；出错时提示并返回 null
 */
class SignUpListItemBinder implements Func3<Integer, Activity11Response, List<Template.UITemplate>, Integer> {

    private final SignUpListActivity activity;

    SignUpListItemBinder(SignUpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer call(Integer start, Activity11Response response, List<Template.UITemplate> templates) {
        if (!"0".equals(response.getResultCode()) || response.getBody() == null) {
            ToastUtils.show(activity, response.getResultMessage());
            // Returning null instead of a count tells the caller this page failed, and no rows are
            // added.
            return null;
        }
        List<Activity11Response.Join> joins = ListUtils.emptyIfNull(response.getBody().getJoin_list());
        for (Activity11Response.Join join : joins) {
            templates.add(new Template.SignUpTemplate(join));
        }
        // A page of 20 joins adds 20 rows and returns 20, while an empty or missing join_list
        // returns 0. The start argument is not used.
        return joins.size();
    }
}
