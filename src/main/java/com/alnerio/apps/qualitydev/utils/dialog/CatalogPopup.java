/*
 * Builds a ListView of catalog names and shows it as a full-width drop-down, sized to its content,
 * below the anchor. Names are collected in the same order as catalogs, so a clicked position
 * indexes straight back into catalogs to find the chosen item. A selection closes the popup before
 * it reaches the listener.
 */
package com.alnerio.apps.qualitydev.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表弹窗：在 anchor 下列出各分类的名称，点中一项交给监听并关闭
 * （校园活动页传 activity 为 true，校园部落页为 false；两者列出的方式相同）
 */
public class CatalogPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface OnCatalogSelectListener {
        void onCatalogSelect(Catalog catalog);
    }

    private final View anchor;
    private final List<Catalog> catalogs;
    private OnCatalogSelectListener listener;

    public CatalogPopup(Context context, LinearLayout anchor, List<Catalog> catalogs, boolean activity) {
        super(context);
        this.anchor = anchor;
        this.catalogs = catalogs;
        List<String> names = new ArrayList<>();
        // Position i in names matches position i in catalogs, and onItemClick relies on that.
        for (Catalog catalog : catalogs) {
            names.add(catalog.name);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, having a background and being outside-touchable together let the back
        // key and taps outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Both setters replace the same single listener field, so whichever is called last wins.
     */
    public void setCallback(OnCatalogSelectListener listener) {
        this.listener = listener;
    }

    public void setOnCatalogSelectListener(OnCatalogSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismiss runs before the callback. With no listener set, a tap only closes the popup.
        dismiss();
        if (listener != null) {
            listener.onCatalogSelect(catalogs.get(position));
        }
    }
}
