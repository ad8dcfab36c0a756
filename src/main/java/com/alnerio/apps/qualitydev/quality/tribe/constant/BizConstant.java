/*
 * Holds string identifiers as constants on an interface, so every class referring to them shares
 * one spelling of each value. Each name's suffix repeats the value's digits, e.g. BIZ_TRIBE_17 is
 * "tribe17" and BIZ_BASIC_08 is "basic08".
 */
package com.alnerio.apps.qualitydev.quality.tribe.constant;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants copied
 * into the classes that use them.
 */
public interface BizConstant {

    String BIZ_TRIBE_17 = "tribe17";
    String BIZ_ADVICE_12 = "advice12";

    String BIZ_TRIBE_10 = "tribe10";
    String BIZ_TRIBE_27 = "tribe27";
    String BIZ_BASIC_08 = "basic08";

    String BIZ_TRIBE_11 = "tribe11";

    String BIZ_TRIBE_18 = "tribe18";
    String BIZ_BASIC_07 = "basic07";

    String BIZ_TRIBE_03 = "tribe03";
    String BIZ_TRIBE_34 = "tribe34";
    String BIZ_TRIBE_29 = "tribe29";
    String BIZ_TRIBE_30 = "tribe30";
    String BIZ_TRIBE_31 = "tribe31";
    String BIZ_TRIBE_32 = "tribe32";
    String BIZ_TRIBE_33 = "tribe33";


    String BIZ_TRIBE_19 = "tribe19";
    String BIZ_TRIBE_04 = "tribe04";
    String BIZ_TRIBE_05 = "tribe05";
    String BIZ_TRIBE_06 = "tribe06";
    String BIZ_TRIBE_02 = "tribe02";
    String BIZ_TRIBE_08 = "tribe08";
    String BIZ_TRIBE_09 = "tribe09";
    String BIZ_TRIBE_21 = "tribe21";

    String BIZ_TRIBE_22 = "tribe22";
}
