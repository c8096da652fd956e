// Stand-in for Baidu location's LocationClient: no location service here; start()/requestLocation() deliver, on the main looper, the location set in the system property "addweixin.location" ("lat,lng[,city]") as locType 161, else a failure (locType 62).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when a result is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        main.post(new Runnable() {
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = read();
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation read() {
        String setting = System.getProperty("addweixin.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                return new BDLocation(161, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                        parts.length > 2 && option.needAddress ? parts[2].trim() : null);
            } catch (RuntimeException e) {
                // a malformed setting is no location
            }
        }
        return new BDLocation(62, 0, 0, null);
    }
}
