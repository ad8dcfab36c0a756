/*
 * Mutable pair of ints; NONE (-1) is offered as a marker value for either slot, though nothing in
 * this class reads or enforces it.
 */
package com.alnerio.apps.qualitydev.common.model;

public class IntPair {
    public static final int NONE = -1;

    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
