package com.alnerio.apps.qualitydev.component.constants;

/**
 * 通用常量
 */
public interface AppConstants {
    /**
     * JSON 接口的分页条数
     */
    String PAGE_SIZE = VersionValues.pageLimitText;
}
