package com.meltelin.douhui;

import android.text.Editable;

/**
 * Shows the clear button while the old password holds text and updates the submit button.
 */
class OldPwdTextWatcher extends AfterTextWatcher {

    final ModifyPasswdActivity activity;

    OldPwdTextWatcher(ModifyPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        showWhileFilled(activity.oldPwdClear, s);
        // Both password watchers call this, so the submit state follows every edit of either
        // field.
        activity.updateSubmitButton();
    }
}
