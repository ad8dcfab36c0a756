/*
 * Saves the latest longitude and latitude strings to CacheStore under fixed keys, together with
 * the wall-clock time of saving in milliseconds.
 */
package com.alnerio.apps.qualitydev.utils.other.location;

import com.alnerio.apps.qualitydev.component.toast.CacheStore;

/**
 * 记下最近一次定位结果（经度、纬度、时间）
 */
public class LocationReporter {

    public static void report(String longitude, String latitude) {
        CacheStore.putString("location_longitude", longitude);
        CacheStore.putString("location_latitude", latitude);
        CacheStore.putLong("location_time", System.currentTimeMillis());
    }
}
