/*
 * Appends one ActivityListModel.CatalogInfo per returned catalog to mTemplates and notifies
 * mAdapter once after the loop.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;
import com.alnerio.apps.qualitydev.http.entity.basic.basic06.Basic06Response;

import rx.functions.Action1;

/**
 * 活动分类到了：每个分类成为侧栏里可点的一行（它自己为一级分类），刷新侧栏
 */
class CatalogSuccessListener implements Action1<Basic06Response> {

    private final ReleaseActivityActivity activity;

    CatalogSuccessListener(ReleaseActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Basic06Response response) {
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            // A null catalog list counts as empty, so a successful reply with no list still ends
            // in a notify that adds nothing.
            for (Catalog catalog : ListUtils.emptyIfNull(response.getBody().getCatalog_list())) {
                // Existing rows are kept; each call appends, so a second successful reply would
                // add the same catalogs again.
                activity.mTemplates.add(new ActivityListModel.CatalogInfo(catalog, catalog.id, catalog.name));
            }
            // Notified once for the whole batch, not once per row.
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
