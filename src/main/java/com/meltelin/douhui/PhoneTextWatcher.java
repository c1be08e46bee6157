package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

/**
 * The clear button shows while the phone number holds text.
 */
class PhoneTextWatcher extends AfterTextWatcher {

    final SendSmsCodeActivity activity;

    PhoneTextWatcher(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check is not trimmed, so a number of only spaces still shows the clear button.
        activity.clearButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }
}
