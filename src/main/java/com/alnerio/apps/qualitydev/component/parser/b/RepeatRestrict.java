/*
 * Checks that items of one kind hold no duplicate values, and shares the choices among select
 * items. For select items, onRestrict removes the checked value from the offered list and passes
 * the rest to every other item. getType compares the texts of date or input items in pairs and
 * stores an error message on the first match.
 */
package com.alnerio.apps.qualitydev.component.parser.b;

import com.alnerio.apps.qualitydev.component.parser.BaseParser;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.Rule;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionRepeat;
import com.alnerio.apps.qualitydev.component.parser.ui.DateComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.InputComponentView;

import java.util.List;

/**
 * 重复规则base、
 * input & date 内容判重
 *
 */
public class RepeatRestrict extends BaseParser implements Rule{
    private RestrictionRepeat repeat;
    public RepeatRestrict(RestrictionRepeat restriction){
        super(restriction);
        repeat = restriction;
    }

    /**
     * 把去掉当前值后的列表分发给其它item，重复的对象提交的时候再校验。
     */
    @Override
    public void onRestrict(RestrictData data) {
        // ASK messages are ignored, and the type of the first child stands for the whole group, so
        // the branch runs only when that child is a select.
        if(data.getMethod() != RestrictData.ASK && items.size() > 0 && items.get(0).getType() == ComponentViewFactory.TYPE_SELECT){
            RestrictData othersData = new RestrictData();
            Object checkedValue = data.getData();
            List values = data.getList();
            // The checked value is removed from the message's own list before it is copied; e.g.
            // A, B and C with B checked offer A and C.
            values.remove(checkedValue);
            othersData.addAll(values);

            // The reduced list is sent only when the message marks a check, and the item whose
            // base id equals the message string is skipped.
            if (data.isCheck()) {
                for (Component c : items) {
                    if (!c.getBaseId().equals(data.getString())) {
                        c.dispatchRestrict(othersData);
                    }
                }
            }
        }
    }

    @Override
    public void dispatchRestrict(RestrictData data){
        //不需要分发
    }

    // 所有item类型相同时，日期(53)或输入框(50)的内容不能重复
    @Override
    public int getType() {
        // A null or empty list, or any mix of item types, gives 1, so the contents are not
        // checked.
        if (items != null && !items.isEmpty()) {
            int type = items.get(0).getType();
            for (Component cpt : items) {
                if (type != cpt.getType()) {
                    return 1;
                }
            }
            // Every pair is tried in both orders, and an item is skipped against itself by base
            // id; with two dates of equal text, the message names the earlier item first and 2 is
            // returned.
            if (type == ComponentViewFactory.TYPE_DATE) {
                for (Component c : items) {
                    DateComponent dateComponent = (DateComponent) c;
                    final String theDate = dateComponent.getText();

                    for (Component item : items) {
                        DateComponent dateItem = (DateComponent) item;
                        String itemDate = dateItem.getText();
                        if (theDate.equals(itemDate) && !c.getBaseId().equals(item.getBaseId())) {
                            repeat.setErrMsg(c.getToastTitle() + "与" + item.getToastTitle() + "不能相同!");
                            return 2;
                        }
                    }
                }
            } else if (type == ComponentViewFactory.TYPE_INPUT) {
                // The same pairwise check as for dates, with each item cast to InputComponentView.
                for (Component c : items) {
                    InputComponentView ic = (InputComponentView) c;
                    final String theDate = ic.getText();

                    for(Component item : items){
                        InputComponentView di = (InputComponentView) item;
                        String itemDate = di.getText();

                        if (theDate.equals(itemDate) && !c.getBaseId().equals(item.getBaseId())) {
                            repeat.setErrMsg(c.getToastTitle() + "与" + item.getToastTitle() + "不能相同!");
                            return 2;
                        }
                    }
                }
            }
        }
        // Reached when there are no items, the types differ, no two texts match, or the shared
        // type is neither date nor input.
        return 1;
    }
}
