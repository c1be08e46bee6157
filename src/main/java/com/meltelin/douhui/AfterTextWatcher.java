package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * A TextWatcher that only reacts after the text changed.
 */
abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /** Shows a clear button while the field holds text, otherwise makes it INVISIBLE. */
    static void showWhileFilled(View clearButton, Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the field does not shift when
        // text appears or disappears.
        clearButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
    }
}
