package com.alnerio.apps.qualitydev.component.constants;

/**
 * 版本相关常量<br/>
 */
public interface VersionValues {

    /**
     * 版本号
     */
    String versionName = "1.0";

    /**
     * 小版本号
     */
    String buildNumber = "1";

    /**
     * AXD 接口版本
     */
    String schemaVersion = "1";

    /**
     * 用于网络接口验证的 加密辅助key
     */
    String secretKey = "123";

    /**
     * 每页的条数
     */
    int pageLimit = 10;

    /**
     * 分页接口开始页
     */
    int startPage = 1;

    /**
     * 获取接口最大条数
     */
    int maxCount = 100;

    /**
     * 数据获取成功的code
     */
    int successCode = 102;

    /**
     * {@linkplain #pageLimit} 的 String 表示
     */
    String pageLimitText = String.valueOf(pageLimit);

    /**
     * {@linkplain #startPage} 的 String 表示
     */
    String startPageText = String.valueOf(startPage);
}
