/*
 * Pull-to-refresh handler for the solution screen that requests GZ solution statistics for the
 * activity's kind, type, fault and cause codes, with replies sent to the activity's handler.
 */
package com.meltelin.douhui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.NetworkUtil;

class GZSolutionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final KWorkGZSolutionActivity activity;

    GZSolutionRefreshListener(KWorkGZSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // No request is sent, and the indicator is stopped at once, when a response with a
        // non-empty kind code is already held or no network is available.
        if ((activity.response != null && !TextUtils.isEmpty(activity.response.getKindCode()))
                || !NetworkUtil.isNetworkAvailable(activity.app)) {
            activity.refreshLayout.setRefreshing(false);
        } else {
            NetController.getInstance().getStatisticGZSolution(activity.kindCode, activity.typeCode, activity.faultCode, activity.causeCode, activity.handler);
        }
    }
}
