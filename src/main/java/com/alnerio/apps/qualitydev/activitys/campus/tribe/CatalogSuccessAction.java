/*
 * Holds CreateTribeActivity's handlers for the tribe catalog request and the catalog drawer.
 * CatalogSuccessAction fills mTemplates and the adapter from the response. CatalogErrorAction
 * dismisses the loading dialog and toasts a failed code. CategorySelectListener stores the tapped
 * catalog in catalogInfo, shows its name and closes the drawer, and LabelClickListener later reads
 * catalogInfo when opening the label page.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;
import com.alnerio.apps.qualitydev.http.entity.basic.basic06.Basic06Response;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import rx.functions.Action1;

/**
 * 部落分类到了：每个分类一行放进侧栏（分类只有一级，一、二级都是它）
 */
class CatalogSuccessAction implements Action1<Basic06Response> {

    private final CreateTribeActivity activity;

    CatalogSuccessAction(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Basic06Response response) {
        // A failed code or an empty body returns early and leaves the current list and adapter
        // unchanged.
        if (!"0".equals(response.getResultCode()) || response.getBody() == null) {
            return;
        }
        // Clearing first keeps a repeated response from duplicating rows.
        activity.mTemplates.clear();
        for (Catalog catalog : ListUtils.emptyIfNull(response.getBody().getCatalog_list())) {
            // Each row wraps the catalog together with its id and name, and a null catalog_list
            // gives an empty drawer.
            activity.mTemplates.add(new ActivityListModel.CatalogInfo(catalog, catalog.id, catalog.name));
        }
        activity.mAdapter.setData(activity.mTemplates);
    }
}

/**
 * 分类请求结束：关掉加载框，失败时提示原因
 */
class CatalogErrorAction implements Action1<Basic06Response> {

    private final CreateTribeActivity activity;

    CatalogErrorAction(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Basic06Response response) {
        LoadingDialogs.dismiss();
        // The dialog is dismissed for every response, but only a code other than "0" shows the
        // server's message.
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
        }
    }
}

/**
 * 侧栏里点了一个分类：记下它，显示名称，收起侧栏
 */
class CategorySelectListener implements View.OnClickListener {

    private final CreateTribeActivity activity;

    CategorySelectListener(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The row view must carry its CatalogInfo under R.id.item_tag_key, because the cast relies
        // on that tag having been set when the row was bound.
        ActivityListModel.CatalogInfo info = (ActivityListModel.CatalogInfo) v.getTag(R.id.item_tag_key);
        activity.catalogInfo = info;
        activity.et_tribe_catalog.setText(info.name);
        activity.layout_drawer.closeDrawer(activity.rv_catalog_selelct);
    }
}
