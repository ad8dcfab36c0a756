/*
 * Static accessors for app and device facts, mostly delegating to DeviceUtils, Build and an
 * activity's display metrics.
 */
package com.alnerio.apps.qualitydev.component.toast;

import android.app.Activity;
import android.os.Build;

import java.io.IOException;

/**
 * 应用与设备的基本信息
 */
public class AppInfo {

    public static String getUuid() {
        return DeviceUtils.getUuid();
    }

    public static String getVersionName() {
        return DeviceUtils.getAppVersionName();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * build.prop 中有 MIUI 版本信息即为 MIUI 系统
     */
    public static boolean isMiui() {
        // Any one of the three MIUI properties is enough; if build.prop cannot be read, the device
        // counts as not MIUI.
        try {
            BuildProp prop = BuildProp.getInstance();
            return prop.hasKey("ro.miui.ui.version.code") || prop.hasKey("ro.miui.ui.version.name")
                    || prop.hasKey("ro.miui.internal.storage");
        } catch (IOException e) {
            return false;
        }
    }

    public static int getScreenWidth(Activity activity) {
        // Width in pixels for the current configuration, so it changes when the screen rotates.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
