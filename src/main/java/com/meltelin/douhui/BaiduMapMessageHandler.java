/*
 * Handles results posted back to the map screen's handler. Message 3057 carries the customer's
 * coordinates as JSON: they are stored on the activity and drawn on the map. Message 3058 carries
 * distance and duration JSON, which is shown in the address view. A coordinate message asks for
 * the distance only when a current location is known, so 3058 normally follows 3057. Messages are
 * ignored once the activity is finishing.
 */
package com.meltelin.douhui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.meltelin.douhui.model.CustLngLat;
import com.meltelin.douhui.model.DistanceModel;
import com.meltelin.douhui.util.JsonUtil;

/**
 * 消息处理器
 */
class BaiduMapMessageHandler implements Handler.Callback {
    final BaiduMapActivity activity;

    BaiduMapMessageHandler(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message arg0) {
        // True is kept when the activity is finishing and tells the Handler the message is
        // consumed. False is set after a message is processed on a live activity and lets the
        // Handler's own handleMessage also see it.
        boolean performBack = true;
        if (!activity.isFinishing()) {
            Object obj = arg0.obj;
            try {
                if (arg0.what == 3057) {
                    // 客户坐标返回
                    CustLngLat custLl = null;
                    // A null or non-String payload leaves custLl null, and then nothing is stored
                    // or drawn.
                    if (obj != null && obj instanceof String) {
                        custLl = JsonUtil.getInstance().fromJson((String) obj, CustLngLat.class);
                    }
                    if (custLl != null) {
                        activity.custLat = custLl.getLat();
                        activity.custLng = custLl.getLng();
                        // 获取与当前位置的距离信息
                        if (activity.currentLocation != null) {
                            // 绘制地点
                            activity.showMapPoints(new LatLng(activity.currentLocation.getLatitude(), activity.currentLocation.getLongitude()), true);
                            // The distance request needs both the customer coordinates just stored
                            // and the current location, which is why it is sent only in this
                            // branch.
                            activity.requestDistance();
                        } else {
                            // 绘制地点
                            activity.showMapPoints(null, true);
                        }
                    }
                } else if (arg0.what == 3058) {
                    // 距离
                    if (obj != null && obj instanceof String) {
                        DistanceModel dm = JsonUtil.getInstance().fromJson((String) obj, DistanceModel.class);
                        // Distance and duration must both be present because the text below reads
                        // the text of each; otherwise the address view is left as it was.
                        if (dm != null && dm.getDistance() != null && dm.getDuration() != null) {
                            activity.addressView.setVisibility(View.VISIBLE);
                            activity.addressView.setText("用户地址：" + activity.custAddress + " \n距离您当前位置" + dm.getDistance().getText() + " 大约需要" + dm.getDuration()
                              .getText());
                        }
                    }
                }
            } catch (Exception e) {
            }
            performBack = false;
        }
        return performBack;
    }
}
