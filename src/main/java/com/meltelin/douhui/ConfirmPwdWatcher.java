package com.meltelin.douhui;

import android.text.Editable;

/**
 * The clear button shows while the confirmation holds text.
 */
class ConfirmPwdWatcher extends AfterTextWatcher {

    final PasswdResetActivity activity;

    ConfirmPwdWatcher(PasswdResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the clear button changes here; nothing else reacts to this field.
        showWhileFilled(activity.clearConfirmButton, s);
    }
}
