/*
 * Close button for the invite log: finishes InviteMsgLogActivity whichever view was clicked.
 */
package com.meltelin.douhui;

import android.view.View;

class InviteLogCloseListener implements View.OnClickListener {

    final InviteMsgLogActivity activity;

    InviteLogCloseListener(InviteMsgLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
