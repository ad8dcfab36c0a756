package com.alnerio.apps.qualitydev.quality.mine.grow.constant;

/**
 * "我的" - "成长信息" 常量
 */

public interface MineGrowExtraKeys {

    /*成就单id*/
    String EXTRA_ACHIEVE = "achieve";

    /*成绩单查看pdf的url*/
    String EXTRA_PDF_URL = "url";

    /*证书id*/
    String EXTRA_CERTIFICATE_ID = "certificateId";
}
