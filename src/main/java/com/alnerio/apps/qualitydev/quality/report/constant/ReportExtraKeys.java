/*
 * Keys for report extras: a referenced item's id and name, a target user's id, a name, and a
 * target type.
 */
package com.alnerio.apps.qualitydev.quality.report.constant;

public interface ReportExtraKeys {
    String EXTRA_REF_ID = "refid";
    String EXTRA_REF_NAME = "refname";

    String EXTRA_TARGET_USER_ID = "targetuserid";
    String EXTRA_NAME = "name";

    String EXTRA_TARGET_TYPE = "targettype";
}
