/*
 * One operation code, kept apart from the comment package's codes.
 */
package com.alnerio.apps.qualitydev.quality.home.constant;

public interface BizConstant {

    String BIZ_ADVICE_07 = "advice07";
}
