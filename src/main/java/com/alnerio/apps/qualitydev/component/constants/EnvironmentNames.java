package com.alnerio.apps.qualitydev.component.constants;

/**
 * 环境简称名称常量
 */
public interface EnvironmentNames {

    /**
     * 开发环境
     */
    String developEnv = "develop";

    /**
     * 我的环境
     */
    String mineEnv = "mine";

    /**
     * 测试环境
     */
    String testEnv = "ceshi";

    /**
     * 发布环境
     */
    String releaseEnv = "release";


    /**
     * 开发环境
     */
    String devEnvName = "开发环境";

    /**
     * 移动组环境
     */
    String moveGroupEnvName = "移动组环境";

    /**
     * 预发布
     */
    String preReleaseEnvName = "预发布";

    /**
     * 线上环境
     */
    String onlineEnvName = "线上环境";
}
