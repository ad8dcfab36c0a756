/*
 * Shared key names. The suggestion ID key is the plain string "id".
 */
package com.alnerio.apps.qualitydev.quality.setting.constant;

public interface SettingExtraKeys {
    /**
     * 建议的ID
     */
    String EXTRA_SUGGESTION_ID = "id";
}
