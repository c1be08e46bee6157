package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the new password holds text and updates the submit button.
 */
class NewPwdTextWatcher implements TextWatcher {

    final ModifyPasswdActivity activity;

    NewPwdTextWatcher(ModifyPasswdActivity activity) {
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
        activity.newPwdClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
        activity.updateSubmitButton();
    }
}
