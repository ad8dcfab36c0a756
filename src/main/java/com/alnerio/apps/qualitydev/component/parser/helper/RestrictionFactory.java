/*
 * Turns one rule JSON string into a Rule object: the integer type field selects a model class for
 * fastjson to map the string onto, and a rule object wraps that model. ComponentManager calls it
 * once per rule string and binds the result to matching components. Type 0 and any unlisted value
 * produce null, so the result must be checked before use.
 */
package com.alnerio.apps.qualitydev.component.parser.helper;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.parser.BaseParser;
import com.alnerio.apps.qualitydev.component.parser.Rule;
import com.alnerio.apps.qualitydev.component.parser.b.CheckRestrict;
import com.alnerio.apps.qualitydev.component.parser.b.HiddenRestrict;
import com.alnerio.apps.qualitydev.component.parser.b.RadioRestrict;
import com.alnerio.apps.qualitydev.component.parser.b.RelationRestrict;
import com.alnerio.apps.qualitydev.component.parser.b.RepeatRestrict;
import com.alnerio.apps.qualitydev.component.parser.model.BaseRestriction;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionCheck;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionHidden;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionRadio;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionRelation;
import com.alnerio.apps.qualitydev.component.parser.model.RestrictionRepeat;

public class RestrictionFactory
{
    /**
     * These codes are separate from ComponentViewFactory's component types, where 1 means layout
     * rather than check.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CHECK = 1;
    public static final int TYPE_RADIO = 2;
    public static final int TYPE_REPEAT = 3;
    public static final int TYPE_RELATION = 4;
    public static final int TYPE_HIDDEN = 5;

    public Rule createRestriction(String json)
    {
        // A string without a type key reads as 0 and so yields null; a string that is not JSON
        // makes fastjson throw, and nothing here catches it.
        int type = JSON.parseObject(json).getIntValue("type");
        BaseParser restriction = null;
        switch (type)
        {
            // Type 0 leaves restriction null, the same outcome as an unrecognized type.
            case TYPE_NONE:
                BaseRestriction baseRestriction = JSON.parseObject(json, BaseRestriction.class);
                break;
            case TYPE_CHECK:
                RestrictionCheck restrictionCheck = JSON.parseObject(json, RestrictionCheck.class);
                restriction = new CheckRestrict(restrictionCheck);
                break;
            case TYPE_RADIO:
                RestrictionRadio restrictionRadio = JSON.parseObject(json, RestrictionRadio.class);
                restriction = new RadioRestrict(restrictionRadio);
                break;
            // Cases do not follow code order: HIDDEN (5) is listed before REPEAT (3), which has no
            // effect on dispatch.
            case TYPE_HIDDEN:
                RestrictionHidden hidden = JSON.parseObject(json, RestrictionHidden.class);
                restriction = new HiddenRestrict(hidden);
                break;
            case TYPE_REPEAT:
                RestrictionRepeat repeat = JSON.parseObject(json, RestrictionRepeat.class);
                restriction = new RepeatRestrict(repeat);
                break;
            case TYPE_RELATION:
                RestrictionRelation relation = JSON.parseObject(json, RestrictionRelation.class);
                restriction = new RelationRestrict(relation);
                break;
            default:
                break;
        }
        // Null for type 0 or an unknown code; otherwise a new rule object on each call, so two
        // calls with the same string give two distinct rules.
        return restriction;
    }
}
