/*
 * Turns one page of the tribe-list response into list templates for TribeContentFragment. It takes
 * the start offset, the response, and the template list to append to. A result code other than "0"
 * returns null without appending anything.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.functions.Func3;

/**
 * 一页部落变成列表的条目：每个部落后跟一条分隔；第一页为空时显示提示。返回本页的条数，出错时为 null
 */
class ContentResultCallback implements Func3<Integer, Tribe03Response, List<Template.UITemplate>, Integer> {

    private final TribeContentFragment fragment;

    ContentResultCallback(TribeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer start, Tribe03Response response, List<Template.UITemplate> templates) {
        if (!"0".equals(response.getResultCode())) {
            return null;
        }
        // A null list is treated as empty.
        List<Tribe03Response.Tribe> tribes = ListUtils.emptyIfNull(response.getBody().getTribe_list());
        if (start == 0 && tribes.isEmpty()) {
            // The placeholder is added only when the first page is empty. It fills the scroll
            // view's current height.
            templates.add(new Template.EmptyLoadTemplate("没有找到相关部落", 0, fragment.scroll.getHeight()));
        }
        for (Tribe03Response.Tribe tribe : tribes) {
            templates.add(new Template.TribeTemplate(tribe));
            // The spacer uses EmptyTemplate's default size.
            templates.add(new Template.EmptyTemplate());
        }
        // Returns the number of tribes, which is half the number of templates appended.
        return tribes.size();
    }
}
