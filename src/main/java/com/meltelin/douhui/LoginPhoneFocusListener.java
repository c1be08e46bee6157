/*
 * Shows the password clear button when the watched view gains focus and the password text is
 * non-empty, and hides it when focus is lost or the text is empty.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

/**
 * Attached to passwordEdit: focus on the password field controls the password clear button's
 * visibility.
 */
class LoginPhoneFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view argument is never read; visibility depends only on passwordEdit's current text
        // at the moment focus changes.
        if (hasFocus) {
            if (!TextUtils.isEmpty(activity.passwordEdit.getText().toString()))
                activity.clearPasswordButton.setVisibility(View.VISIBLE);
            else {
                activity.clearPasswordButton.setVisibility(View.GONE);
            }
        } else {
            activity.clearPasswordButton.setVisibility(View.GONE);
        }
    }
}
