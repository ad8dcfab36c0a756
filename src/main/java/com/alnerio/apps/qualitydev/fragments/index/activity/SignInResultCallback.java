/*
 * Turns one page of the sign-in response into list templates for SignInListFragment. It takes the
 * start offset, the response, and the template list to append to. A result code other than "0"
 * shows the server's message and returns null without appending anything.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.functions.Func3;

/**
 * 一页签到记录变成列表的条目：每人一行加一条分隔；第一页为空时显示提示。返回本页的人数，出错时为 null
 */
class SignInResultCallback implements Func3<Integer, Activity14Response, List<Template.UITemplate>, Integer> {

    private final SignInListFragment fragment;

    SignInResultCallback(SignInListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer start, Activity14Response response, List<Template.UITemplate> templates) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(response.getResultMessage());
            return null;
        }
        // A null list is treated as empty.
        List<Activity14Response.Signin> signins = ListUtils.emptyIfNull(response.getBody().getSignin_list());
        if (start == 0 && signins.isEmpty()) {
            // The placeholder is added only when the first page is empty. It fills the scroll
            // view's current height.
            templates.add(new Template.EmptyLoadTemplate(fragment.getString(R.string.empty_sign_in_list), 0,
                    fragment.scroll.getHeight()));
        }
        // The divider height is resolved once per page, not once per row.
        int divider = fragment.getResources().getDimensionPixelSize(R.dimen.divider);
        for (Activity14Response.Signin signin : signins) {
            templates.add(new Template.SignInTemplate(signin));
            // Each person adds two templates, a row and a divider.
            templates.add(new Template.EmptyTemplate(divider));
        }
        // Returns the number of people, not the number of templates; for example, 10 sign-ins
        // append 20 templates and return 10.
        return signins.size();
    }
}
