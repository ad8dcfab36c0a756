/*
 * Reports whether ACCESS_FINE_LOCATION is currently granted to the app, checked through
 * ContextCompat.
 */
package com.alnerio.apps.qualitydev.utils.security;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 是否有定位权限
 */
public class LocationPermissionChecker {

    public static boolean hasLocationPermission(Activity activity) {
        // Only the fine permission is checked, so an app that holds just coarse location gets
        // false.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
