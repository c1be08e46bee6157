package com.meltelin.douhui;

import android.text.Editable;

/**
 * Shows the clear button while the new password holds text and updates the submit button.
 */
class NewPwdTextWatcher extends AfterTextWatcher {

    final ModifyPasswdActivity activity;

    NewPwdTextWatcher(ModifyPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        showWhileFilled(activity.newPwdClear, s);
        // Both password watchers call this, so the submit state follows every edit of either
        // field.
        activity.updateSubmitButton();
    }
}
