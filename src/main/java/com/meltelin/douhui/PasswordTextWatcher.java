package com.meltelin.douhui;

import android.text.Editable;

/**
 * The clear button shows while the password holds text.
 */
class PasswordTextWatcher extends AfterTextWatcher {

    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the clear button follows this field. Nothing else on the login screen is updated
        // here.
        showWhileFilled(activity.clearPasswordButton, s);
    }
}
