/*
 * Holds the views of one group member row. checkImage holds the view that marks a member flagged
 * as profession.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

class GroupMemberViewHolder {
	final GroupChatMemberAdapter adapter;
	ContactHeadLayout headLayout;
	TextView letterText;
	TextView nameText;
	TextView numberText;
	ImageView checkImage;
	LinearLayout sortHeader;
	ImageView avatarImage;

	GroupMemberViewHolder(GroupChatMemberAdapter a) {
		adapter = a;
		avatarImage = null;
	}
}
