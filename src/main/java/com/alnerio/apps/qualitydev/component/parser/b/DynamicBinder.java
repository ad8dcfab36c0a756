/*
 * Keeps one shared map of leaf components keyed by their key, so callers can show or hide a
 * component by key alone. init must run before getInstance, which throws otherwise, and a second
 * init replaces the earlier map. release empties the map and drops the instance, so init is needed
 * again after it.
 */
package com.alnerio.apps.qualitydev.component.parser.b;

import android.view.View;

import com.alnerio.apps.qualitydev.component.parser.Component;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按key保存所有叶子组件，用于控制它们的显示与隐藏。
 */
public class DynamicBinder {

    private static DynamicBinder instance;
    private Map<String, Component> itemsById = new HashMap<>();

    private DynamicBinder(List<Component> data) {
        reload(data);
    }

    private void reload(List<Component> data) {
        if (data != null) {
            itemsById.clear();
            collectItems(data);
        }
    }

    /**
     * Recurses into non-empty children and registers only leaves; a later leaf with the same key
     * replaces an earlier one.
     */
    private void collectItems(List<Component> data) {
        for (Component cpt : data) {
            if (cpt.getChildren() != null && !cpt.getChildren().isEmpty()) {
                collectItems(cpt.getChildren());
            } else {
                itemsById.put(cpt.getKey(), cpt);
            }

        }
    }

    public  static void init(List<Component> data) {
        instance = new DynamicBinder(data);
    }

    public static DynamicBinder getInstance() {
        if (instance == null) {
            throw new RuntimeException("请先初始化DynamicBinderRestrict 初始化！");
        }
        return instance;
    }

    public  static void release() {
        instance.itemsById.clear();
        instance = null;
    }


    public void setVisible(String key, boolean visible) {
        Component cpt = itemsById.get(key);
        if (cpt != null) {
            // Unknown keys are ignored; hiding uses GONE, so the view also gives up its layout
            // space.
            cpt.getView().setVisibility(visible? View.VISIBLE: View.GONE);
        }
    }
}
