/*
 * A BaseRestriction subtype that holds errList, a list of strings.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.util.ArrayList;
import java.util.List;

public class RestrictionRelation extends BaseRestriction {
    private List<String> errList;

    public List<String> getErrList() {
        // While unset, each call returns a new empty list, so items added to it are not kept; only
        // a list passed to setErrList is stored.
        return errList == null ? new ArrayList<String>() : errList;
    }

    public void setErrList(List<String> errList) {
        this.errList = errList;
    }
}
