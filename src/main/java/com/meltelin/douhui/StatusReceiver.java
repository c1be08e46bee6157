/*
 * Broadcast receiver for the work detail screen that reloads the shown work sheet from storage by
 * its FID, then updates the user fragment's delay details and lacking-goods info.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.kuaike.bean.WorkSheet;

class StatusReceiver extends BroadcastReceiver {

    final KWorkDetailActivity activity;

    StatusReceiver(KWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no sheet loaded there is no FID to look up, so the broadcast is ignored.
        if (activity.workSheet != null) {
            activity.workSheet = BaseBean.findById(WorkSheet.class, activity.workSheet.getFID());
            // If the lookup yields null, the screen closes rather than keep showing a sheet that
            // is no longer stored.
            if (activity.workSheet == null) {
                activity.finish();
            } else if (activity.userFragment != null) {
                activity.userFragment.showDelay(activity.workSheet.getDelayDate(), activity.workSheet.getDelayTime(), activity.workSheet.getDelayRemark());
                activity.userFragment.showLackGoodInfo(activity.workSheet.getLackGoodInfo());
            }
        }
    }
}
