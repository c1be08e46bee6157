package com.meltelin.douhui;

import android.text.Editable;

/**
 * The clear button shows while the account holds text.
 */
class AccountTextWatcher extends AfterTextWatcher {

    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including setText from code, so the button always matches the
        // field.
        showWhileFilled(activity.clearAccountButton, s);
    }
}
