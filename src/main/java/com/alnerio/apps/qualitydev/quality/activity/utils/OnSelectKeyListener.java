/*
 * Callback delivering an action string together with a selected key.
 */
package com.alnerio.apps.qualitydev.quality.activity.utils;

public interface OnSelectKeyListener {
    void onSelectKey(String action, String key);
}
