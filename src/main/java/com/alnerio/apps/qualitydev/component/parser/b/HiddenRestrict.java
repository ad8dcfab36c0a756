/*
 * Implements a hidden rule: items named in the affect list are kept apart in affectedItems, while
 * the other children are the dependencies this rule reads. On a message, onRestrict combines the
 * affect item each dependency holds for this rule's base id and shows or hides every kept affected
 * item; a CLEAR message resets them instead.
 */
package com.alnerio.apps.qualitydev.component.parser.b;

import android.view.View;

import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.BaseParser;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.Rule;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionHidden;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AffectItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐藏规则base
 * 受影响的Item保存在自己的map中
 *
 */
public class HiddenRestrict extends BaseParser implements Rule {
    private RestrictionHidden hidden;
    private Map<String, Component> affectedItems = new HashMap<>();

    public HiddenRestrict(RestrictionHidden ri) {
        super(ri);
        hidden = ri;
    }

    @Override
    public void dispatchRestrict(RestrictData data) {
    }

    /**
     * Affected items never reach super.addChild, so they stay out of the ordinary children and
     * only the dependencies are stored there.
     */
    @Override
    public void addChild(Component item) {
        if (item != null) {
            if (hidden.getAffectList().contains(item.getBaseId())) {
                affectedItems.put(item.getBaseId(), item);
            } else {
                super.addChild(item);

            }
        }

    }

    @Override
    public boolean hasId(String id) {
        // Affected ids count as this rule's own ids even though they are not ordinary children.
        if (hidden.getAffectList().contains(id)) {
            return true;
        } else {
            return super.hasId(id);
        }
    }

    @Override
    public void onRestrict(RestrictData data) {
        if (RestrictData.CLEAR == data.getMethod()) {
            clearAffected();
        } else {
            List<String> idArray = hidden.getIdArray();
            boolean visible = true;
            Component current = getChild(data.getBaseId());
            // With one dependency, the items are visible only when it holds an affect item for
            // this rule whose value is true.
            if (idArray.size() == 1) {
                //单选的情况
                Component dependItem = getChild(data.getBaseId());
                AffectItem affectItem = dependItem.getAffectItem(getBaseId());
                visible = (affectItem != null) && affectItem.isValue();
            } else {
                //多选的情况：遇到第一个没有影响项的依赖就停止
                for (String id : idArray) {
                    Component child = getChild(id);
                    AffectItem val = child.getAffectItem(getBaseId());
                    if (val == null) {
                        visible = false;
                        break;
                    }
                    visible = visible && val.isValue();
                }

            }
            // Only affected items that were added are changed; an id in the affect list with no
            // added item is skipped.
            for (String affectId : hidden.getAffectList()) {
                Component item = affectedItems.get(affectId);
                if (item != null){
                    item.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
                    LoggerChannels.dynamicChannel.log("BindHidden-->" + getBaseId() + "  " + current.getToastTitle() + "NextDynamic-->" + item.getToastTitle() + " Visible-->" + visible);
                }
            }
        }

    }

    /**
     * Resets each added affected item; visibility is left as it is.
     */
    public void clearAffected() {
        for (String affectId : hidden.getAffectList()) {
            Component item = affectedItems.get(affectId);
            if (item != null) {
                item.reset();
            }

        }

    }

    /**
     * Fixed at 1, so this rule's state never depends on its items.
     */
    @Override
    public int getType() {
        return 1;
    }
}
