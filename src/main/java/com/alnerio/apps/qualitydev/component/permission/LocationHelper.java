/*
 * Two static entry points: isGpsEnabled asks LocationManager whether the GPS provider is on, and
 * requestLocation starts a Baidu LocationClient for one fix, turning its first callback into a
 * Coordinate or a failure on the given LocationResultListener, then calling onFinish.
 */
package com.alnerio.apps.qualitydev.component.permission;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * GPS 开关检查与单次定位（百度定位，bd09ll）
 */
public class LocationHelper {

    public static boolean isGpsEnabled(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off rather than throwing.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 定位一次：类型 61（GPS）和 161（网络）为成功，其余为失败；回调后停止定位
     */
    public static void requestLocation(Activity activity, final LocationResultListener listener) {
        // Built on the application context, so the client does not hold the Activity itself.
        final LocationClient client = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(0);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            private boolean done;

            @Override
            public void onReceiveLocation(BDLocation location) {
                // The flag drops every callback after the first, so the listener hears exactly one
                // outcome even if the client delivers again before it stops.
                if (done) {
                    return;
                }
                done = true;
                client.stop();
                if (location != null && (61 == location.getLocType() || 161 == location.getLocType())) {
                    listener.onSuccess(new Coordinate(location.getLongitude(), location.getLatitude()));
                } else {
                    listener.onFail();
                }
                listener.onFinish();
            }
        });
        client.start();
    }
}
