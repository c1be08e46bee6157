/*
 * On confirmation, empties both the text and the tag of the type field and sets the kind spinner
 * back to position 0.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class ClearFieldsListener implements ConfirmListener {

    final KOnlineGuiderInstallActivity activity;

    ClearFieldsListener(KOnlineGuiderInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.typeEdit.setText("");
        activity.typeEdit.setTag("");
        activity.kindSpinner.setSelection(0);
    }
}
