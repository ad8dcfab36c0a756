/*
 * Base for rules built from a BaseRestriction. Its id, error message and kind come from that
 * restriction. addChild keeps each child in a list and a baseId-keyed map, and subscribes this
 * rule to the child's restrict data so that the rule's onRestrict receives it.
 */
package com.alnerio.apps.qualitydev.component.parser;

import com.alnerio.apps.qualitydev.component.parser.model.BaseRestriction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseParser implements Rule {

    protected List<Component> items;

    private BaseRestriction restriction;
    private Map<String, Component> itemMap;

    public BaseParser(BaseRestriction restriction) {
        this.restriction = restriction;
    }

    @Override
    public boolean hasId(String pId) {
        // When the restriction has no id array, the answer is false for every id.
        return restriction.getIdArray() == null ? false : restriction.getIdArray().contains(pId);
    }

    @Override
    public void addChild(Component pComponent) {
        if (pComponent != null) {
            if (items == null) {
                items = new ArrayList<>();
            }

            if (itemMap == null) {
                itemMap = new HashMap<>();
            }

            // If a baseId repeats, the map keeps the later child while the list keeps both.
            itemMap.put(pComponent.getBaseId(), pComponent);

            items.add(pComponent);

            // This registration is what lets children's dispatchRestrict calls reach this rule.
            pComponent.addListener(this);
        }
    }

    /**
     * 获取控件的baseId
     *
     * @return 控件的baseId
     */
    public String getBaseId() {
        return restriction.getBaseId();
    }

    @Override
    public String getErrMsg() {
        return restriction.getErrMsg();
    }

    @Override
    public int getKind() {
        return restriction.getType();
    }

    /**
     * Looks up children only by baseId among those added through addChild.
     */
    protected Component getChild(String pId) {
        return itemMap.get(pId);
    }
}
