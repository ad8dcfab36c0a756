/*
 * Declares three shared string constants for the homepage package.
 */
package com.alnerio.apps.qualitydev.quality.homepage.constant;

public interface BizConstant {
    String BIZ_USER_11 = "user11";
    String BIZ_USER_14 = "user14";
    String BIZ_USER_15 = "user15";
}
