package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The code field has no clear button; its text is read when the next button is pressed.
 */
class CodeTextWatcher implements TextWatcher {

    final SendSmsCodeActivity activity;

    CodeTextWatcher(SendSmsCodeActivity activity) {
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

    }
}
