/*
 * Counts the child items at level 1 and compares the count with the rule's not-null number to give
 * its state through getType; it accepts restrict messages but does nothing with them.
 */
package com.alnerio.apps.qualitydev.component.parser.b;

import com.alnerio.apps.qualitydev.component.parser.BaseParser;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.Rule;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionCheck;

/**
 * 校验规则base、
 * 选中的item个数限制规则
 *
 */
public class CheckRestrict extends BaseParser implements Rule{
    private RestrictionCheck check;
    
    public CheckRestrict(RestrictionCheck restrictionCheck){
        super(restrictionCheck);
        check = restrictionCheck;
    }

    @Override
    public void dispatchRestrict(RestrictData data) {

    }

    @Override
    public void onRestrict(RestrictData data) {

    }

    /**
     *  选了几个CheckBox
     * @return 选了N>=checkNum个返回1，选了N<checkNum个返回2， 没选返回0
     */
    @Override
    public int getType() {
        int type = 0;
        int len = 0;
        // Only level 1 counts as chosen; e.g. three children at levels 1, 0 and 1 give len 2.
        for(Component child : items){
            if (child.getLevel() == 1) {
                len++;
            }
        }
        // With nothing chosen the result stays 0 whatever the minimum is; with len 2 and a minimum
        // of 3 it becomes 2.
        if (len != 0) {
            if (len >= check.getNotNullNumber()) {
                type = 1;
            } else {
                type = 2;
            }
        }
        return type;
    }
}
