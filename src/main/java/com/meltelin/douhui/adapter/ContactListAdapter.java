/*
 * Renders a sorted contact list whose rows show a group header, name, number, initial, avatar and
 * divider. The group headers come from the section lookups inherited from SortedContactAdapter. A
 * tap goes to ContactListClickListener, which prefers the select listener over opening details. A
 * long press is forwarded only when a long-click listener has been set. callType is passed on to
 * the details screen as the contact type.
 */
package com.meltelin.douhui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.ContactInfoActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

/**
 * 联系人列表适配器
 */
public class ContactListAdapter extends SortedContactAdapter {
	// 联系人长点击监听器
	AdapterView.OnItemLongClickListener longClickListener = null;
	// 联系人选择监听器
	ContactSelectListener contactSelectListener = null;

	/**
	 * Avatar size in pixels, read from the tinny_head_size dimension in the constructor.
	 */
	private int avatarSize = 0;
	
	/**
	 * 0 until setCallType is called; it is sent as key_contact_type when details are opened.
	 */
	private int callType = 0;
	private Activity activity;
	
	public ContactListAdapter(Activity activity, LayoutInflater inflater) {
		super(inflater);
		
		avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.tinny_head_size); 
		this.activity = activity;
	}
	
	public ContactListAdapter(Activity activity, LayoutInflater inflater, ContactSelectListener listener) {
		this(activity, inflater);
		
		contactSelectListener = listener;
	}
	
	public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
		longClickListener = listener;
	}
	
	/**
	 * Starts the contact details activity with the current call type, name and number as extras.
	 */
	public void openContactInfo(CompanyContacts contact) {
		Intent intent = new Intent(activity, ContactInfoActivity.class);
		intent.putExtra("key_contact_type", callType);
		intent.putExtra("key_name", contact.getName());
		intent.putExtra("key_number", contact.getNumber());
		activity.startActivity(intent);
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}
	
	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		ContactViewHolder holder = null;
		
		if (itemView == null) {
			holder = new ContactViewHolder(this);
			itemView = inflater.inflate(R.layout.contact_list_item, null);
			holder.firstLetterView = (TextView) itemView.findViewById(R.id.list_first_letter);
			holder.nameView = (TextView) itemView.findViewById(R.id.name_edit);
			holder.numberView = (TextView) itemView.findViewById(R.id.number_edit);
			holder.sortKeyLayout = (LinearLayout) itemView.findViewById(R.id.category_container);
			holder.sortKeyView = (TextView) itemView.findViewById(R.id.category_title);
			holder.dividerView = (TextView) itemView.findViewById(R.id.divider);
			holder.headLayout = (ContactHeadLayout) itemView.findViewById(R.id.contact_head_layout);
			holder.avatarView = (ImageView) itemView.findViewById(R.id.contact_icon);
			
			itemView.setTag(holder);
		} else {
			holder = (ContactViewHolder) itemView.getTag();
		}
		
		CompanyContacts contact = getContact(position);
		if (contact != null) {
			// The header shows only on the first row with this row's section, so each group's key
			// appears once.
			if (position == getPositionForSection(getSectionForPosition(position))) {
				holder.sortKeyLayout.setVisibility(View.VISIBLE);
				holder.sortKeyView.setText(contact.getSortKey());
			} else {
				holder.sortKeyLayout.setVisibility(View.GONE);
			}
			
			String name = contact.getName();
			holder.nameView.setText(name);
			holder.numberView.setText(contact.getNumber());
			
			// The initial and head colour come from the name's last character; an empty or null
			// name shows "#".
			if (TextUtils.isEmpty(name)) {
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
				holder.firstLetterView.setText("#");
			} else {
				String lastName = name.substring(name.length() - 1, name.length());
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastName));
				holder.firstLetterView.setText(lastName);
			}
			
			if (TextUtils.isEmpty(contact.getAvater())) {
				holder.avatarView.setImageBitmap(null);
			} else {
				ImageController.loadHeadImage(contact.getAvater(), holder.avatarView, avatarSize);
			}
			
			boolean divider;
			
			// The divider view is hidden on the last row and wherever the next row's sort key
			// differs, so it only separates rows in the same group. A null sort key leaves it
			// visible.
			if (position >= (getCount() - 1)) {
				divider = true;
			} else {
				CompanyContacts nextContact = getContact(position + 1);
				divider = (contact.getSortKey() != null && !contact.getSortKey().equals(nextContact.getSortKey()));
			}
			
			if (divider) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			
			// Listeners are set on every bind because a recycled row may now hold a different
			// contact or position.
			itemView.setOnClickListener(new ContactListClickListener(this, contact));
			if (longClickListener != null) {
				itemView.setOnLongClickListener(new ContactLongClickListener(this, position));
			}
		}
		
		return itemView;
	}

}
