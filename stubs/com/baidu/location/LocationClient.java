// Stand-in for the Baidu location SDK (not served by any registry): start() delivers, once, the fix a test or the start set (else a 167 server error).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile BDLocation testLocation;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private volatile boolean started;
    /** Counts start() calls, so a fix posted by an earlier start is not delivered again after a restart. */
    private volatile int startCount;

    public LocationClient(Context context) {
    }

    /** For tests and the start: the fix every later start() delivers; null means a server error (167). */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Posts one fix to the main looper for every registered listener; it is dropped if stop() comes first. */
    public void start() {
        started = true;
        final int thisStart = ++startCount;
        BDLocation set = testLocation;
        final BDLocation fix;
        if (set != null) {
            fix = set;
        } else {
            fix = new BDLocation();
            fix.setLocType(BDLocation.TypeServerError);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started || thisStart != startCount) {
                    return;
                }
                List<BDLocationListener> receivers;
                synchronized (listeners) {
                    receivers = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener listener : receivers) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
