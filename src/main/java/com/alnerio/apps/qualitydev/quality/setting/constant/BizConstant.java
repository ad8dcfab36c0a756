/*
 * Business codes kept as string constants, named by category prefix and number; each value is the
 * lowercase prefix followed by the number.
 */
package com.alnerio.apps.qualitydev.quality.setting.constant;

public interface BizConstant {
    String BIZ_BASIC_02 = "basic02";

    String BIZ_SYS_06 = "sys06";
    String BIZ_USER_08 = "user08";

    String BIZ_USER_09 = "user09";
    String BIZ_ADVICE_08 = "advice08";
    String BIZ_ADVICE_22 = "advice22";
    String BIZ_ADVICE_23 = "advice23";
}
