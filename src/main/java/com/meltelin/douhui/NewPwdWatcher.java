package com.meltelin.douhui;

import android.text.Editable;

/**
 * The clear button shows while the new password holds text.
 */
class NewPwdWatcher extends AfterTextWatcher {

    final PasswdResetActivity activity;

    NewPwdWatcher(PasswdResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the clear button reacts here. No submit state is updated by this watcher.
        showWhileFilled(activity.clearNewButton, s);
    }
}
