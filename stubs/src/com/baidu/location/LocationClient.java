// Stand-in for the Baidu location SDK: the location client. start() reports a fix to every registered
// listener on the main thread (again every scan span while started, when the option sets one of 1000 ms or
// more). The position is a setting: system properties standin.lat, standin.lng, standin.city,
// standin.district and standin.street; unset ones default to the app's home city, 郑州市 (34.779662,
// 113.726769, 金水区), and the address defaults to city + district.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    static final double DEFAULT_LATITUDE = 34.779662;
    static final double DEFAULT_LONGITUDE = 113.726769;
    static final String DEFAULT_CITY = "郑州市";
    static final String DEFAULT_DISTRICT = "金水区";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation(option.isNeedAddress);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            int span = option.scanSpan;
            if (started && span >= 1000) {
                mainHandler.postDelayed(this, span);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * May be called from any thread; the fix arrives on the main thread. A second start while started does
     * nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    static BDLocation currentLocation(boolean withAddress) {
        double latitude = doubleProperty("standin.lat", DEFAULT_LATITUDE);
        double longitude = doubleProperty("standin.lng", DEFAULT_LONGITUDE);
        if (!withAddress) {
            return new BDLocation(latitude, longitude, null, null);
        }
        String city = System.getProperty("standin.city", DEFAULT_CITY);
        String district = System.getProperty("standin.district", DEFAULT_DISTRICT);
        String address = System.getProperty("standin.street", city + district);
        return new BDLocation(latitude, longitude, city, address);
    }

    private static double doubleProperty(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
