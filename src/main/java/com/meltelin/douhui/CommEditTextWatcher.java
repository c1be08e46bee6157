/*
 * Keeps the done button clickable only while the edit field holds text. The button is dimmed to
 * the white_3 color when the field is empty and restored to white otherwise.
 */
package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CommEditTextWatcher implements TextWatcher {

    final CommEditActivity activity;

    CommEditTextWatcher(CommEditActivity activity) {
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
        // Only afterTextChanged acts. The string is not trimmed, so whitespace-only text counts as
        // non-empty.
        if (TextUtils.isEmpty(s.toString())) {
            activity.doneButton.setClickable(false);
            activity.doneButton.setTextColor(activity.getResources().getColor(R.color.white_3));
        } else {
            activity.doneButton.setClickable(true);
            activity.doneButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
