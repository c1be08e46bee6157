/*
 * Delete button handler for KMsgDetailActivity that asks for confirmation in a two-button dialog.
 * Only the sure button leads on to DeleteConfirmListener.
 */
package com.meltelin.douhui;

import android.view.View;

import com.meltelin.douhui.dialog.TwoButtonDialog;

class DeleteMsgClickListener implements View.OnClickListener {

    final KMsgDetailActivity activity;

    DeleteMsgClickListener(KMsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        new TwoButtonDialog(activity, "确定删除该消息?")
                .setSureListener(new DeleteConfirmListener(this))
                .show();
    }
}
