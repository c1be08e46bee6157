/*
 * Ties the request-message clear button to the field's contents, checked again after every edit.
 */
package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the request message is not empty.
 */
class ReasonTextWatcher implements TextWatcher {
    final ContactSearchReasonActivity activity;

    ReasonTextWatcher(ContactSearchReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts raw length without trimming, so a message of only spaces still shows the button.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
