/*
 * Chains its children in order so each one depends on the one before it. An ASK from a child is
 * answered with an ASK_RESULT holding the previous child's JSON and that child's error text, and a
 * CHANGE is passed on to the next child with the changed child's JSON. getType is fixed at 1 and
 * getErrMsg is empty, so the rule itself has no error text.
 */
package com.alnerio.apps.qualitydev.component.parser.b;

import com.alnerio.apps.qualitydev.component.parser.BaseParser;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.Rule;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionRelation;

import java.util.List;

/**
 * 关联规则base、
 * 返回自己状态时始终为1。
 */
public class RelationRestrict extends BaseParser implements Rule{
    private RestrictionRelation relation;
    public RelationRestrict(RestrictionRelation restriction){
        super(restriction);
        relation = restriction;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void dispatchRestrict(RestrictData data) {

    }

    @Override
    public void onRestrict(RestrictData data) {

        // Method 2 replies to the sender with method 3. It carries the previous item's JSON and
        // the error message at the sender's position. The first item gets no previous JSON.
        if (data.getMethod() == RestrictData.ASK) {
            Component current = getChild(data.getBaseId());
            int index = items.indexOf(current);
            RestrictData restriction = new RestrictData();
            restriction.setMethod(RestrictData.ASK_RESULT);
            if (index > 0) {
                restriction.setData(items.get(index-1).toJson());
            }
            // The error list is read at the child's position, so it needs an entry for every child
            // that asks; e.g. the third child gets entry 2.
            restriction.setErrMsg(relation.getErrList().get(index));
            current.onRestrict(restriction);
        } else if (data.getMethod() == RestrictData.CHANGE) {
            Component current = getChild(data.getBaseId());
            int index = items.indexOf(current);
            // The last child has no successor, so its change goes no further; e.g. with three
            // children, a change at index 1 reaches only index 2.
            if (index < items.size() -1) {
                List<Component> list = items;
                Component child = list.get(index + 1);
                RestrictData restriction = new RestrictData();
                restriction.setMethod(RestrictData.CHANGE);
                restriction.setData(current.toJson());
                restriction.setSelected(data.hasSelected());
                // The clear flag is turned off only when the sender asked not to clear; otherwise
                // the new message keeps its default.
                if (!data.needClear()) {
                    restriction.unClear();
                }
                child.onRestrict(restriction);
            }
        }
    }

    @Override
    public String getErrMsg() {
        return "";
    }
}
