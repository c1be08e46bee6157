/*
 * Confirm callback for a PasswdResetActivity dialog. Pressing the sure button calls the activity's
 * restart method and does nothing else.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class PasswdResetSureListener implements ConfirmListener {
    
    final PasswdResetActivity activity;


    PasswdResetSureListener(PasswdResetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSure (){
        activity.restart();
    }
}
