/*
 * Turns one response of tribe comments into list rows for TribeMessageFragment and stores the
 * page's comments on the fragment as it goes. A result code other than "0" adds nothing and
 * returns null; otherwise the comment count is returned.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.functions.Func3;

/**
 * 一页留言变成列表的条目：每条留言后跟一条分隔；第一页为空时显示提示。返回本页的条数，出错时为 null
 */
class TribeAdviceConverter implements Func3<Integer, Advice16Response, List<Template.UITemplate>, Integer> {

    private final TribeMessageFragment fragment;

    TribeAdviceConverter(TribeMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer page, Advice16Response response, List<Template.UITemplate> templates) {
        if (!"0".equals(response.getResultCode())) {
            return null;
        }
        // This replaces rather than appends, so the fragment keeps only the latest page's
        // comments. A null list is read as empty.
        fragment.comments = ListUtils.emptyIfNull(response.getBody().getComment_list());
        if (page == 0 && fragment.comments.isEmpty()) {
            templates.add(new Template.EmptyLoadTemplate("还没有留言", 0, fragment.scroll.getHeight()));
        }
        int divider = fragment.getResources().getDimensionPixelSize(R.dimen.divider);
        // Each comment gives two rows, so 3 comments add 6 rows and the method returns 3.
        for (Advice16Response.Comment comment : fragment.comments) {
            templates.add(new Template.ActivityCommentTemplate(comment));
            templates.add(new Template.EmptyTemplate(divider));
        }
        return fragment.comments.size();
    }
}
