/*
 * Shows the batch input area and moves focus to its count field when the switch turns on. It hides
 * the area when the switch turns off.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.CompoundButton;

class SwitchVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final KOnlineGuiderInstallActivity activity;

    SwitchVisibilityListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.batchContainer.setVisibility(View.VISIBLE);
            activity.batchCountEdit.requestFocus();
        } else {
            // GONE also releases the area's layout space.
            activity.batchContainer.setVisibility(View.GONE);
        }
    }
}
