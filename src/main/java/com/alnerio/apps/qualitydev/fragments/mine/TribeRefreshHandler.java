/*
 * Turns a page of followed tribes into list rows for AttentionTribeFragment, adding a tribe row
 * and a default-height spacer for each tribe. It returns null when the result code is not "0".
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe14.Tribe14Response;
import com.alnerio.apps.qualitydev.quality.common.template.Template;

import java.util.List;

import rx.functions.Func3;

/**
 * 一页关注的部落变成列表的条目：每个部落后跟一条分隔；第一页为空时显示提示。返回本页的条数，出错时为 null
 */
class TribeRefreshHandler implements Func3<Integer, Tribe14Response, List<Template.UITemplate>, Integer> {

    private final AttentionTribeFragment fragment;

    TribeRefreshHandler(AttentionTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer call(Integer start, Tribe14Response response, List<Template.UITemplate> templates) {
        if (!"0".equals(response.getResultCode())) {
            return null;
        }
        List<Tribe14Response.Tribe> tribes = ListUtils.emptyIfNull(response.getBody().getTribe_list());
        // The empty hint appears only when start is 0, so an empty later page just adds no rows.
        // The hint is sized to the scroll view's current height.
        if (start == 0 && tribes.isEmpty()) {
            templates.add(new Template.EmptyLoadTemplate("还没有关注的部落", 0, fragment.scroll.getHeight()));
        }
        for (Tribe14Response.Tribe tribe : tribes) {
            templates.add(new Template.TribeTemplate(tribe));
            templates.add(new Template.EmptyTemplate());
        }
        return tribes.size();
    }
}
