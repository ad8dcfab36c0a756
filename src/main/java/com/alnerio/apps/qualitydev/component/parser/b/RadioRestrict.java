/*
 * Reports whether a single-choice group is filled: getType counts the level 1 children against the
 * rule's not-null number, and restrict messages change nothing.
 */
package com.alnerio.apps.qualitydev.component.parser.b;

import com.alnerio.apps.qualitydev.component.parser.BaseParser;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.Rule;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionRadio;

/**
 * 单选规则base、
 *
 */
public class RadioRestrict extends BaseParser implements Rule{
    private RestrictionRadio radio;
    public RadioRestrict(RestrictionRadio restriction){
        super(restriction);
        radio = restriction;
    }

    @Override
    public void dispatchRestrict(RestrictData data) {

    }

    /**
     * RadioRestrict 是单选的，收到的消息无需处理。
     */
    @Override
    public void onRestrict(RestrictData data) {
        if (data.getMethod() == RestrictData.ASK) {
        }
    }

    @Override
    public int getType() {
        int c = 0;
        // Any level 2 child returns 2 at once, even after enough level 1 children; otherwise one
        // level 1 child against a minimum of 1 gives 1, and none against a minimum of 0 also gives
        // 1.
        for(Component item : items){
            int lv = item.getLevel();
            if(lv == 1){
                c += 1;
            } else if(lv == 2){
                return 2;
            }
        }
        return c >= radio.getNotNullNumber() ? 1 : 2;
    }
}
