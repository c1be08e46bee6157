/*
 * Sends a work-sheet state change for the order shown by KInvalidJobActivity when the user
 * confirms. It builds the request from the activity's order fields, its selected cause and the
 * remark captured at construction. The reply goes to the activity's handler.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.LoginUser;

import java.util.HashMap;
import java.util.Map;

class CancelWorkSheetListener implements ConfirmListener {

    private final String remark;

    final KInvalidJobActivity activity;

    CancelWorkSheetListener(KInvalidJobActivity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void onSure() {

        activity.showLoadingDialog();

        LoginUser user = NetController.getInstance().getUser();
        // Without a logged-in user, no request is sent.
        if (user != null) {

            Map<String, String> params = new HashMap<String, String>();
            params.put("FID", activity.orderId);
            params.put("pCodeNo",activity.workSheet.getpCodeNo());
            params.put("EngineerMobile", user.getTelNum());
            // A type of 0 sends OrderState "9"; any other type sends "11".
            params.put("OrderState", activity.type == 0 ? "9" : "11");
            // selectedIndex must point at an existing entry of causes when the dialog is
            // confirmed, or this lookup fails.
            params.put("CancelBz", activity.causes.get(activity.selectedIndex).getDeclineId());
            params.put("Remark", remark);

            NetController.getInstance().updateWorkSheetStateChanged(params, activity.handler);

        }
    }
}
