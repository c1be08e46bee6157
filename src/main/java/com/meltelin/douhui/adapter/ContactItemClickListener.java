/*
 * Handles a tap on a contact row in the department list.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CompanyContacts;

/**
 * 联系人条目点击事件
 */
class ContactItemClickListener implements View.OnClickListener {
	// 点击的联系人条目
	private final CompanyContacts contact;
	final DepartmentContactAdapter adapter;
	
	ContactItemClickListener(DepartmentContactAdapter adapter, CompanyContacts contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		// In selection mode, the contact is toggled only if the activity does not already mark its
		// number as selected, and then the list is redrawn so the status icons update. Outside
		// selection mode, the tap opens the contact's details.
		if (adapter.showStatus) {
			if (!adapter.activity.isUserSelected(contact.getNumber())) {
				adapter.activity.toggleContact(contact.getName(), contact.getNumber(), contact.getContactsId());
				adapter.notifyDataSetChanged();
			}
		} else {
			adapter.activity.openContactInfo(contact);
		}
	}
}
