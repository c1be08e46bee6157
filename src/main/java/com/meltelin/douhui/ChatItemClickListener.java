/*
 * Appends the tapped emoji from the emoji grid to the end of the chat input box.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    ChatItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens before emojiAdapter exists, or when the item at that position is null or
        // empty.
        if (activity.emojiAdapter != null) {
            String emoji = activity.emojiAdapter.getItem(position);
            if (!TextUtils.isEmpty(emoji)) {
                activity.inputEditText.append(emoji);
            }
        }
    }
}
