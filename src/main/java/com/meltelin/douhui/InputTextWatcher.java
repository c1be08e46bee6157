package com.meltelin.douhui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Swaps the more button for the send button while the input holds text, and back when it is
 * emptied, so blank text is never sent.
 */
class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    InputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as empty, so spaces alone never reveal the send button and
        // blank text cannot be sent.
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.sendButton.setVisibility(View.GONE);
            activity.moreButton.setVisibility(View.VISIBLE);
        } else {
            // Exactly one of the two buttons is visible after every edit.
            activity.moreButton.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
