/*
 * Sends the input field's text as a chat message and then clears the field; an empty field sends
 * nothing and is left unchanged.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

class SendMessageClickListener implements View.OnClickListener {

    final LivePlayerActivity activity;

    SendMessageClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String message = activity.inputEdit.getText().toString();
        if(!TextUtils.isEmpty(message)) {
            activity.sendTextMessage(message);
            activity.inputEdit.setText("");
        }
    }
}
