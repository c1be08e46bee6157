/*
 * Holds the child views of one conversation row so that ChatListAdapter.getView looks them up once
 * at inflation and afterwards reuses them through the view tag.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.groupicon.GroupIconImageView;

class ChatViewHolder {

    final ChatListAdapter adapter;

    GroupIconImageView groupIcon;
    ImageView avatarImage;
    TextView initialText;
    TextView nameText;
    TextView timeText;
    TextView messageText;
    TextView unreadText;
    ContactHeadLayout avatarLayout;

    ChatViewHolder(ChatListAdapter adapter) {
        this.adapter = adapter;
    }
}
