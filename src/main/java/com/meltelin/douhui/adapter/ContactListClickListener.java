/*
 * Routes a tap on a contact row: if the adapter has a ContactSelectListener, the contact is handed
 * to it; otherwise the adapter opens the contact's details screen.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CompanyContacts;

/**
 * 列表项点击
 */
class ContactListClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	private final CompanyContacts contact;
	
	ContactListClickListener(ContactListAdapter adapter, CompanyContacts contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		if (adapter.contactSelectListener != null) {
			adapter.contactSelectListener.onContactSelected(contact);
		} else {	
			adapter.openContactInfo(contact);
		}
	}
}
