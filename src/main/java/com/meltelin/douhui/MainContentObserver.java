/*
 * Reloads the main activity's initial data whenever the observed content changes, with callbacks
 * delivered through the Handler passed to the constructor.
 */
package com.meltelin.douhui;

import android.database.ContentObserver;
import android.os.Handler;

class MainContentObserver extends ContentObserver {

    final MainActivity activity;

    MainContentObserver(MainActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        activity.loadInitialData();
    }
}
