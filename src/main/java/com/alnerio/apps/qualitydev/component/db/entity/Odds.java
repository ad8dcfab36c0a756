/*
 * Mutable data holder for a code, a name and a lower and upper value. The no-argument constructor
 * leaves every field null, and the four-argument constructor stores its arguments in order.
 */
package com.alnerio.apps.qualitydev.component.db.entity;

public class Odds {
    private String code;

    private String name;

    /**
     * minValue and maxValue are boxed Doubles, so either may be null, and nothing here checks that
     * the minimum stays at or below the maximum.
     */
    private Double minValue;

    private Double maxValue;

    public Odds() {
    }

    public Odds(String code, String name, Double minValue, Double maxValue) {
        this.code = code;
        this.name = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }
}
