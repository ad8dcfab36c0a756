/*
 * Builds a form row that shows the item's content and, when tapped, opens a selection dialog over
 * item.getItems(). Choosing an entry shows its content and records its key in selectKey, and the
 * text change then calls the ModifyListener. isModify and value compare with, or fall back to, the
 * default key: the key of the entry whose content matches the item's original content.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.helper.StringUtil;
import com.alnerio.apps.qualitydev.component.helper.ListUtils;
import com.alnerio.apps.qualitydev.component.listener.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.dialog.OnSelectListener;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.IModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.ModifyListener;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.KeyContent;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ModifyActivityItem;

/**
 * 选择视图
 */
public class SelectModify implements IModify {
    private boolean isModify = false;
    private ModifyActivityItem item;
    private View view;
    private LinearLayout llRoot;
    private View marginTop;
    private TextView title;
    private TextView textValue;
    /**
     * Key of the chosen entry; null until the user picks one or value fills in the default.
     */
    private String selectKey;
    private FrameLayout layer;
    private ModifyListener listener;


    public SelectModify(final Activity context, final ModifyActivityItem item) {
        view = LayoutInflater.from(context).inflate(R.layout.list_item_modify_select, null);
        this.item = item;

        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        marginTop = view.findViewById(R.id.margin_top);
        title = (TextView) view.findViewById(R.id.title);
        textValue = (TextView) view.findViewById(R.id.text_value);

        if (item != null) {

            layer = (FrameLayout) view.findViewById(R.id.layer);
            layer.setVisibility(item.isEnable() ? View.GONE : View.VISIBLE);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(marginTop.getLayoutParams());
            lp.height = ListUtils.dpToPx(context, item.getOffsetY());
            marginTop.setLayoutParams(lp);

            title.setText(StringUtil.format(item.getTitle()));

            textValue.setText(StringUtil.format(item.getContent()));
            textValue.setHint(StringUtil.format(item.getDefaultContent()));


            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showSelectDialog(context, "", item.getItems(),
                            new OnSelectListener<KeyContent>() {
                                @Override
                                public void onSelect(int position,
                                                     KeyContent keyContent) {
                                    // The text is set before selectKey, so the ModifyListener
                                    // fires while selectKey still holds the previous choice; a
                                    // listener reading isModify or value at that moment sees the
                                    // old key.
                                    textValue.setText(StringUtil.format(keyContent.getContent()));
                                    selectKey = keyContent.getKey();
                                }
                            });

                }
            });
            textValue.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (listener != null) {
                        listener.hasModify();
                    }
                }
            });
            // The layer overlay is shown only for a disabled item, and the row's enabled state
            // follows item.isEnable.
            llRoot.setEnabled(item.isEnable());
        }
    }

    @Override
    public boolean isModify() {
        // With entries k1 "Red" and k2 "Blue" and content "Red", the default is k1: choosing Blue
        // gives true, choosing Red gives false, and making no choice gives false.
        return selectKey != null && !selectKey.equals(getDefaultValue());
    }

    @Override
    public String key() {
        return this.item.getKey();
    }

    /**
     * 获得默认值
     */
    private String getDefaultValue() {
        String rs = "";
        // Takes the first entry whose content equals the formatted item content and returns its
        // key; with no match the default is the empty string.
        for (KeyContent keyContent : item.getItems()) {
            if (keyContent.getContent().equals(StringUtil.format(item.getContent()).toString())) {
                rs = keyContent.getKey();
                break;
            }
        }
        return rs;
    }

    @Override
    public String value() {
        // When nothing was chosen, value stores the default key in selectKey, so later isModify
        // calls compare the default with itself and return false.
        if (TextUtils.isEmpty(selectKey)) {
            String vl = getDefaultValue();
            selectKey = vl;
        }
        return selectKey;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerModifyListener(ModifyListener listener) {
        this.listener = listener;
    }
}
