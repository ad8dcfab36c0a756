/*
 * Generic callback reporting an item's id, its index and its on/off state.
 */
package com.alnerio.apps.qualitydev.quality.activity.utils;

public interface OnCheckChangedListener<T> {
    void onCheckChanged(T id, int index, boolean on);
}
