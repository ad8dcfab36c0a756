/*
 * A serializable BaseRestriction subtype carrying affectList, a list of strings that is null until
 * set. It is stored and returned as the same reference.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;
import java.util.List;

public class RestrictionHidden extends BaseRestriction implements Serializable {
    private List<String> affectList;

    public List<String> getAffectList() {
        return affectList;
    }

    public void setAffectList(List<String> affectList) {
        this.affectList = affectList;
    }
}
