package com.meltelin.douhui;

import android.text.Editable;

/**
 * Shows the clear button while the confirmation holds text and updates the submit button.
 */
class ConfirmPwdTextWatcher extends AfterTextWatcher {

    final ModifyPasswdActivity activity;

    ConfirmPwdTextWatcher(ModifyPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        showWhileFilled(activity.confirmPwdClear, s);
        // Submit depends on this field, so it is rechecked on every edit.
        activity.updateSubmitButton();
    }
}
