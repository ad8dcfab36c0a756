// Stand-in for the Baidu location SDK (com.baidu.location), which is not served by any Maven
// repository (the real one needs native libraries and a device). It reports the fix given by the
// system properties "baidu.location.latitude" and "baidu.location.longitude" (read on each start;
// "baidu.location.type" may override the type, default 61). Without them every result is type 62
// (no fix). Results are posted on the main thread, once, or every scanSpan ms when it is >= 1000.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readFix();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation readFix() {
        String latitude = System.getProperty("baidu.location.latitude");
        String longitude = System.getProperty("baidu.location.longitude");
        try {
            if (latitude != null && longitude != null) {
                int type = Integer.parseInt(System.getProperty("baidu.location.type", "61"));
                return new BDLocation(type, Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
        } catch (NumberFormatException ignored) {
        }
        return new BDLocation(62, 0, 0);
    }
}
