/*
 * Manages a single device location request for the upload tasks that extend it. startLocation
 * lazily builds and registers a location client with high-accuracy, GPS-enabled options, then
 * starts it or restarts it. The first onReceiveLocation callback stops and discards the client,
 * turns a null or failed result into null, and hands it to the subclass through
 * onLocationResolved. The app field is shared with subclasses, which use it for the login token
 * and for broadcasts.
 */
package com.meltelin.douhui.upload;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.util.Logger;

public abstract class BaseUploadTask implements BDLocationListener {

    private LocationClient locationClient = null;
    private LocationClientOption locationOption = null;
    protected MyApplication app; // 获得全局变量

    /**
     * Called with the received fix, or with null when the request failed; subclasses continue
     * their upload from here.
     */
    public abstract void onLocationResolved(BDLocation location);

    public BaseUploadTask(Context context) {
        // The cast fails with ClassCastException unless the application object is a MyApplication.
        app = (MyApplication) context.getApplicationContext();
    }

    public void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(app);
            locationClient.registerLocationListener(this);
        }
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationMode.Hight_Accuracy);
            locationOption.setScanSpan(5000);
            locationOption.setCoorType("bd09ll");
            locationOption.setIsNeedAddress(false);
            locationOption.setOpenGps(true);
            locationClient.setLocOption(locationOption);
        }
        // Stopping a running client first makes a repeated call restart the request instead of
        // calling start twice.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.start();
    }

    public void stopLocation() {
        try {
            if (locationClient != null) {
                locationClient.stop();
                // Both fields are nulled so the next startLocation registers a fresh client and
                // fresh options.
                locationClient = null;
            }
            if (locationOption != null) {
                locationOption = null;
            }
        } catch (Exception ex) {
            Logger.logIf("UploadTask releaseLocationAsk exception :" + ex.toString(), true);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation received) {
        stopLocation();
        // failed location results are passed on as no location
        BDLocation location = (received == null || received.getLocType() == BDLocation.TypeNetWorkException
                || received.getLocType() == BDLocation.TypeCriteriaException
                || received.getLocType() == BDLocation.TypeOffLineLocationFail
                || received.getLocType() == BDLocation.TypeOffLineLocationNetworkFail
                || received.getLocType() == BDLocation.TypeServerError) ? null : received;
        onLocationResolved(location);
    }

}
