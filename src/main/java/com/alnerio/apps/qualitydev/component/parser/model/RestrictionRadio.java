/*
 * A BaseRestriction subtype adding one int, notNullNumber, which is 0 until set and has no range
 * check.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

public class RestrictionRadio extends BaseRestriction {
    private int notNullNumber;

    public int getNotNullNumber() {
        return notNullNumber;
    }

    public void setNotNullNumber(int notNullNumber) {
        this.notNullNumber = notNullNumber;
    }
}
