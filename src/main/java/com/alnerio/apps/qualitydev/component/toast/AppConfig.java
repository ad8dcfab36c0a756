/*
 * Lazily caches the current environment's AppVariant from VariantsConfigs. The first getInstance
 * call loads it, and reload replaces it after an environment switch.
 */
package com.alnerio.apps.qualitydev.component.toast;

import com.alnerio.apps.qualitydev.component.http.VariantsConfigs;
import com.alnerio.apps.qualitydev.component.http.bean.AppVariant;

/**
 * 当前环境的服务器地址与 OSS 配置，取自 VariantsConfigs。切换环境后调用 reload 重新读取。
 */
public class AppConfig {

    private static AppVariant variant;

    public static synchronized AppVariant getInstance() {
        if (variant == null) {
            reload();
        }
        return variant;
    }

    public static AppVariant getVariant() {
        return getInstance();
    }

    /**
     * Synchronized on the class, like getInstance, so a reload cannot interleave with the lazy
     * first load.
     */
    public static synchronized void reload() {
        variant = new VariantsConfigs().mainHostVariant();
    }
}
