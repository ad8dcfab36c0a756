/*
 * Holds ten string constants; as interface fields each is implicitly public, static and final, so
 * callers read them directly as BizConstant.BIZ_ACTIVITY_02 and so on.
 */
package com.alnerio.apps.qualitydev.quality.activity.constant;

public interface BizConstant {

    String BIZ_ACTIVITY_02                = "activity02";
    String BIZ_ACTIVITY_14                = "activity14";
    String BIZ_ADVICE_01                  = "advice01";
    String BIZ_ACTIVITY_17                = "activity17";
    String BIZ_ACTIVITY_50                = "activity50";
    String BIZ_ACTIVITY_35                = "activity35";
    String BIZ_ACTIVITY_30                = "activity30";
    String BIZ_ACTIVITY_56                = "activity56";
    String BIZ_ACTIVITY_33                = "activity33";
    String BIZ_ACTIVITY_34                = "activity34";

}
