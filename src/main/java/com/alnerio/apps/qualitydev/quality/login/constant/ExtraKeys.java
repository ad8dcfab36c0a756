/*
 * Key strings; idlist, count, id and name hold the same values as in LoginExtraKeys.
 */
package com.alnerio.apps.qualitydev.quality.login.constant;

public interface ExtraKeys {
    String EXTRA_ID_LIST = "idlist";
    String EXTRA_SCHOOL_ID = "id";
    String EXTRA_SCHOOL_NAME = "name";
    String COUNT = "count";
    String EXTRA_KEY_INFO = "keyInfo";
    String EXTRA_ID_INFO = "idInfo";
}
