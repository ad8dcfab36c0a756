/*
 * A serializable BaseRestriction subtype that adds notNullNumber, an int that is 0 until set and
 * is kept exactly as given.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

public class RestrictionCheck extends BaseRestriction implements Serializable {
    private int notNullNumber;

    public int getNotNullNumber() {
        return notNullNumber;
    }

    public void setNotNullNumber(int notNullNumber) {
        this.notNullNumber = notNullNumber;
    }
}
