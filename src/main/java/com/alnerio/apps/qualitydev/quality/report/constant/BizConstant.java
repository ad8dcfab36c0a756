/*
 * Holds one business constant, a key string with the value advice03.
 */
package com.alnerio.apps.qualitydev.quality.report.constant;

public interface BizConstant {

    String BIZ_ADVICE_03 = "advice03";

}
