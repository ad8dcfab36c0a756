/*
 * String codes grouped by prefix: basic, activity, sys, tribe and user; as interface fields they
 * are implicitly public static final.
 */
package com.alnerio.apps.qualitydev.quality.login.constant;

public interface BizConstant {
    String BIZ_BASIC_01 = "basic01";
    String BIZ_BASIC_03 = "basic03";
    String BIZ_BASIC_05 = "basic05";
    String BIZ_BASIC_09 = "basic09";

    String BIZ_ACTIVITY_01 = "activity01";

    String BIZ_SYS_01 = "sys01";
    String BIZ_SYS_02 = "sys02";
    String BIZ_SYS_03 = "sys03";

    String BIZ_TRIBE_01 = "tribe01";

    String BIZ_USER_01 = "user01";
    String BIZ_USER_07 = "user07";
    String BIZ_USER_20 = "user20";

}
