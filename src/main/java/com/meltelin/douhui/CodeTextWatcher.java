package com.meltelin.douhui;

import android.text.Editable;

/**
 * The code field has no clear button; its text is read when the next button is pressed.
 */
class CodeTextWatcher extends AfterTextWatcher {

    final SendSmsCodeActivity activity;

    CodeTextWatcher(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: the code field needs no update while typing.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
