/*
 * Lists group chat members, each row with a display name, a last-character badge, an avatar and a
 * mark shown for members flagged as profession. A click calls the activity's openMemberInfo with
 * the member's phone number and whether it is the current user. A long press calls
 * toggleProfession with the member. The layout's section header and number line are hidden on
 * every bind. The list is taken as given, and setGroups or clear replace or empty it.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.GroupChatMemberActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.ChatGroupModel;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

public class GroupChatMemberAdapter extends BaseAdapter {
	GroupChatMemberActivity activity;
	private List<ChatGroupModel> groups = null;
	private LayoutInflater inflater = null;
	private int avatarSize = 0;
	/**
	 * Read once when the adapter is created and used to tell which row belongs to the user.
	 */
	private LoginUser currentUser = NetController.getInstance().getUser();

	public GroupChatMemberAdapter(GroupChatMemberActivity act,
			LayoutInflater i, List<ChatGroupModel> p) {
		activity = act;
		avatarSize = act.getResources().getDimensionPixelSize(
				R.dimen.default_avatar_size);
		inflater = i;
		groups = p;
	}

	/**
	 * Indexes outside the list, or any index while the list is null, give null.
	 */
	public ChatGroupModel getGroupAt(int index) {
		return index > -1 && index < getCount() ? groups.get(index) : null;
	}

	/**
	 * Empties the caller's list itself and then drops it, so the count becomes 0.
	 */
	public void clear() {
		if (groups != null) {
			groups.clear();
			groups = null;
		}
	}

	public void setGroups(List<ChatGroupModel> list) {
		groups = list;
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroupAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupMemberViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupMemberViewHolder(this);
			convertView = inflater.inflate(R.layout.item_contact_normal, null);
			holder.letterText = (TextView) convertView
					.findViewById(R.id.latter_text);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.number);
			holder.sortHeader = (LinearLayout) convertView
					.findViewById(R.id.ly_letter);
			 holder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar_image);
			 holder.headLayout = (ContactHeadLayout) convertView.findViewById(R.id.head_bg_image);
			 holder.checkImage = (ImageView) convertView.findViewById(R.id.profession_image);
			 
			convertView.setTag(holder);
		} else {
			holder = (GroupMemberViewHolder) convertView.getTag();
		}

		ChatGroupModel group = (ChatGroupModel) getGroupAt(position);
		if (group != null) {
			String number = group.getTel();
			// A member with no phone number is never treated as the current user.
			boolean isSelf = (number != null && currentUser.getTelNum().equals(
					number));
			String name = group.getName();
			// A missing name falls back to the phone number; when both are empty, the badge shows
			// "#".
			if (TextUtils.isEmpty(name)) {
				name = number;
			}
			holder.nameText.setText(name);
			if (TextUtils.isEmpty(name)) {
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
				holder.letterText.setText("#");
			} else {
				String lastChar = name.substring(name.length() - 1,
						name.length());
				holder.letterText.setText(lastChar);
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastChar));
			}
			
			// Clearing the bitmap when there is no URL keeps a recycled row from showing another
			// member's avatar.
			if (TextUtils.isEmpty(group.getUserAvaterUrl())) {
				holder.avatarImage.setImageBitmap(null);
			} else {
				ImageController.loadHeadImage(group.getUserAvaterUrl(),
						holder.avatarImage, avatarSize);
			}

			// This list does not use the header or the number line, so both are hidden on every
			// bind.
			holder.sortHeader.setVisibility(View.GONE);
			holder.numberText.setVisibility(View.GONE);
			if (group.isIsProfession()) {
				holder.checkImage.setVisibility(View.VISIBLE);
			} else {
				holder.checkImage.setVisibility(View.GONE);
			}
			// Both listeners are rebuilt per bind because a recycled row view now shows a
			// different member.
			convertView.setOnClickListener(new GroupMemberClickListener(this,number,isSelf));
			convertView.setOnLongClickListener(new GroupMemberLongClickListener(this,group));
		}
		return convertView;
	}

}
