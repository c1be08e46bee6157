/*
 * Shows the account clear button when the watched view gains focus and the account text is
 * non-empty, and hides it when focus is lost or the text is empty.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

/**
 * Attached to accountEdit: focus on the account field controls the account clear button's
 * visibility.
 */
class LoginPasswordFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view argument is never read; visibility depends only on accountEdit's current text
        // at the moment focus changes.
        if (hasFocus) {
            if (!TextUtils.isEmpty(activity.accountEdit.getText().toString()))
                activity.clearAccountButton.setVisibility(View.VISIBLE);
            else {
                activity.clearAccountButton.setVisibility(View.GONE);
            }
        } else {
            activity.clearAccountButton.setVisibility(View.GONE);
        }
    }
}
