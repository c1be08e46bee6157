/*
 * Click listener that opens a type selection dialog over the activity's kindTypeList, with the
 * activity as callback, but only once the kind spinner is past position 0.
 */
package com.meltelin.douhui;

import android.view.View;

import com.meltelin.douhui.dialog.TypeSelectDialog;

class GuiderInstallDialogClickListener implements View.OnClickListener {

    final KOnlineGuiderInstallActivity activity;

    GuiderInstallDialogClickListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.kindSpinner.getSelectedItemPosition() > 0) {
            new TypeSelectDialog(activity, activity.kindTypeList, activity).show();
        }
    }
}
