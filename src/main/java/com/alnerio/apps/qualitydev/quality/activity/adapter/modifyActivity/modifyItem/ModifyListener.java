/*
 * Callback that editors fire when their displayed text changes.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem;

public interface ModifyListener {
    void hasModify();
}
