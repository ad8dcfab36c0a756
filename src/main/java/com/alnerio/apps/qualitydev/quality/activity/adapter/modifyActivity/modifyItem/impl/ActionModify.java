/*
 * Builds a form row that shows a title and, when tapped, dispatches the item's action through
 * ActionDispatcher. It reports no change, has no value and ignores the ModifyListener, so it never
 * adds to ModifyActivityAdapter.getModifyMap; only key reads the item.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.ActionDispatcher;
import com.alnerio.apps.qualitydev.component.helper.StringUtil;
import com.alnerio.apps.qualitydev.component.helper.ListUtils;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.IModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.ModifyListener;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ModifyActivityItem;

/**
 * 跳转动作视图
 */
public class ActionModify implements IModify {

    private boolean isModify = false;
    private ModifyActivityItem item;
    private View view;
    private LinearLayout llRoot;
    private View marginTop;
    private TextView title;

    public ActionModify(final Activity context, final ModifyActivityItem item) {

        view = LayoutInflater.from(context).inflate(R.layout.list_item_modify_action, null);
        this.item = item;

        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        marginTop = view.findViewById(R.id.margin_top);
        title = (TextView) view.findViewById(R.id.title);

        if (item != null) {

            // The layer overlay shows when the item is disabled and hides when it is enabled;
            // llRoot.setEnabled below follows the same flag.
            FrameLayout layer = (FrameLayout) view.findViewById(R.id.layer);
            layer.setVisibility(item.isEnable() ? View.GONE : View.VISIBLE);

            // The top spacer keeps its copied layout params but gets a height of item.getOffsetY()
            // dp, converted to pixels by ListUtils.dpToPx.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(marginTop.getLayoutParams());
            lp.height = ListUtils.dpToPx(context, item.getOffsetY());
            marginTop.setLayoutParams(lp);

            title.setText(StringUtil.format(item.getTitle()));

            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionDispatcher.with(context).dispatch(item.getAction());
                }
            });
            llRoot.setEnabled(item.isEnable());

        }
    }

    /**
     * Always false, so this row is skipped whenever the adapter gathers changes.
     */
    @Override
    public boolean isModify() {
        return false;
    }

    @Override
    public String key() {
        return this.item.getKey();
    }

    @Override
    public String value() {
        return null;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * The listener is dropped because this row has no editable value to report.
     */
    @Override
    public void registerModifyListener(ModifyListener listener) {
    }
}
