/*
 * Operation codes as string constants; "advice18" equals the code Advice18Request returns.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.constant;

public interface BizConstant {

    String BIZ_ADVICE_18 = "advice18";// 获取评论列表

    String BIZ_ADVICE_13 = "advice13";// 回复评论
}
