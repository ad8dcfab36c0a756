package com.alnerio.apps.qualitydev.quality.mine.grow.constant;

/**
 * 业务常量
 */

public interface BizConstant {

    /**入学信息登记**/
    String BIZ_ACTIVITY_23 = "activity23";


    /**军训信息登记**/
    String BIZ_ACTIVITY_24 = "activity24";

    /**入学信息有更新信息**/
    String BIZ_ACTIVITY_70 = "activity70";

    /**入学信息登记**/
    String BIZ_QUALITY_01 = "quality01";

    /*创新创业*/
    String BIZ_QUALITY_02 = "quality02";

    /*创新创业*/
    String BIZ_QUALITY_03 = "quality03";

    /*社会实践*/
    String BIZ_QUALITY_05 = "quality05";
}
