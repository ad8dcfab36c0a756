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
    private RestrictionRelation restriction4;
    public RelationRestrict(RestrictionRelation restriction){
        super(restriction);
        restriction4 = restriction;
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

        // Method 2 replies to the sender with method 3. It carries the previous item's title2 and
        // the error message at the sender's position. The first item gets no previous title.
        if (data.getMethod() == 2) {
            Component current = getChild(data.getBaseId());
            int index = items.indexOf(current);
            RestrictData restriction = new RestrictData();
            restriction.setMethod(3);
            if (index > 0) {
                restriction.setData(items.get(index-1).getTitle2());
            }
            // The error list is read by the sender's position in items, so it needs an entry for
            // every item.
            restriction.setErrMsg((String) restriction4.getErrList().get(index));
            current.onRestrict(restriction);
        } else if (data.getMethod() == 1) {
            Component current = getChild(data.getBaseId());
            int index = items.indexOf(current);
            if (index < items.size() -1) {
                List<Component> list = items;
                Component child = list.get(index + 1);
                RestrictData restriction = new RestrictData();
                restriction.setMethod(1);
                restriction.setData(current.getTitle2());
                restriction.setSelected(data.hasSelected());
                // A no-clear request is carried over to the next item.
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
