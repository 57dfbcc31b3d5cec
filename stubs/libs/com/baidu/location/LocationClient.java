// Stand-in for the Baidu location SDK: LocationClient; start() hands the listeners the last fix Android's LocationManager holds, stop() ends delivery.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Baidu client, which takes fixes itself, start() here only passes on Android's newest
 * cached fix, once per call.
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** GPS（openGps 时）与网络定位中最新的上次定位，有则在主线程回调；没有则不回调 */
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : option.openGps ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER}) {
            Location last;
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                last = null;
            }
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best == null) {
            return;
        }
        final BDLocation location = new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy());
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** 停止定位：已发出、尚未送到的定位不再交给监听 */
    public void stop() {
        // Unlike Baidu's stop(), this also unregisters every listener, so they must be registered
        // again before the next start().
        listeners.clear();
    }

}
