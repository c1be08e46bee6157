/*
 * Click handler that closes the group list screen without setting any result.
 */
package com.meltelin.douhui;

import android.view.View;

class ChatGroupListBackListener implements View.OnClickListener {

    final ChatGroupListActivity activity;

    ChatGroupListBackListener(ChatGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
