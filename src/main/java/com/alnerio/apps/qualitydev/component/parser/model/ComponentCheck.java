/*
 * A serializable BaseComponent that adds one int, notNullNumber, which is 0 until set and is
 * returned exactly as stored.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

public class ComponentCheck extends BaseComponent implements Serializable {
    private int notNullNumber;

    public int getNotNullNumber() {
        return notNullNumber;
    }

    public void setNotNullNumber(int notNullNumber) {
        this.notNullNumber = notNullNumber;
    }
}
