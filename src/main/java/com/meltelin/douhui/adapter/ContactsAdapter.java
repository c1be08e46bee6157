/*
 * Lists one department's contacts inside an expanded department row, each with a coloured initial,
 * the name or number, an avatar and a selection check. Selection is not kept here but in the
 * owning DepartmentAdapter's selectedContactIds, which every nested ContactsAdapter reads and
 * writes, so choices made in one department stay when others open. A row tap goes through
 * ContactClickListener to toggleSelected and then notifyDataSetChanged, which rebinds each check
 * icon from that shared list.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.ArrayList;
import java.util.List;

class ContactsAdapter extends BaseAdapter {

	private List<CompanyContacts> contacts;
	final DepartmentAdapter adapter;

	ContactsAdapter(DepartmentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * A null list means nothing has been selected yet, so every contact reads as unselected.
	 */
	private boolean isSelected(int contactId) {
		return adapter.selectedContactIds != null ? adapter.selectedContactIds
				.contains(Integer.valueOf(contactId)) : false;
	}

	public CompanyContacts getContact(int position) {
		return (position > -1 && position < getCount()) ? contacts.get(position)
				: null;
	}

	// Adds the id to the selection, or removes it when already selected
	public void toggleSelected(Integer contactId) {
		// The list is created lazily on the first toggle, starting with this id.
		if (adapter.selectedContactIds == null) {
			adapter.selectedContactIds = new ArrayList<Integer>();
			adapter.selectedContactIds.add(contactId);
		} else if (!adapter.selectedContactIds.remove(contactId)) {
			adapter.selectedContactIds.add(contactId);
		}
	}

	public void setContacts(List<CompanyContacts> contacts) {
		this.contacts = contacts;
		if (contacts != null) {
			for (CompanyContacts contact : contacts) {
				Logger.log("name:" + contact.getName() + " tel :"
						+ contact.getNumber() + " id :" + contact.getContactsId());
			}
		}
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder2 holder;
		if (convertView == null) {
			holder = new ContactViewHolder2(this);
			convertView = adapter.inflater.inflate(R.layout.fragment_contact_list_item, null);
			holder.initialView = (TextView) convertView
					.findViewById(R.id.contact_list_item_initial);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contact_list_item_subtitle);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.dept_list_item_icon);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.contact_list_item_image);
			holder.headLayout = (ContactHeadLayout) convertView
					.findViewById(R.id.contact_list_head_layout);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder2) convertView.getTag();
		}
		CompanyContacts contact = getContact(position);
		if (contact != null) {
			// Falls back to the number when the name is empty or unknown
			String displayName = contact.getNumber();
			if (!TextUtils.isEmpty(contact.getName())
					&& !"未知".equals(contact.getName())) {
				displayName = contact.getName();
			}
			String avater = contact.getAvater();
			if (TextUtils.isEmpty(displayName)) {
				holder.initialView.setText("#");
				holder.headLayout.setBackgroupColor(CharacterParser
						.getColorIndexByLastChar("#"));
			} else {
				// The final character becomes the initial and also picks the header colour, e.g.
				// "Alice" gives "e".
				String lastChar = displayName.substring(
						displayName.length() - 1, displayName.length());
				holder.initialView.setText(lastChar);
				holder.headLayout.setBackgroupColor(CharacterParser
						.getColorIndexByLastChar(lastChar));
			}
			// Check state is set on every bind because rows are recycled and could still show
			// another contact's mark.
			holder.checkView.setVisibility(View.VISIBLE);
			if (isSelected(contact.getContactsId())) {
				holder.checkView.setImageResource(R.drawable.selected);
			} else {
				holder.checkView.setImageResource(R.drawable.select_default);
			}
			// A new listener is attached each bind so a recycled row toggles the contact it now
			// shows, not the one it was first built for.
			convertView.setOnClickListener(new ContactClickListener(this, contact));
			// Clearing the bitmap keeps a recycled row from showing the previous contact's avatar.
			if (TextUtils.isEmpty(avater)) {
				holder.avatarView.setImageBitmap(null);
			} else {
				ImageController.loadHeadImage(avater, holder.avatarView, 100);
			}
			holder.nameView.setText(displayName);
		}
		return convertView;
	}
}
