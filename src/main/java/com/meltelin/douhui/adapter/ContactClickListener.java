/*
 * Handles a tap on a contact row by toggling that contact's id in the shared selection, then
 * redrawing the contact list so its check icon updates.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CompanyContacts;

class ContactClickListener implements View.OnClickListener {

	final ContactsAdapter adapter;
	private final CompanyContacts contact;

	ContactClickListener(ContactsAdapter adapter, CompanyContacts contact) {
		super();
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelected(Integer.valueOf(contact.getContactsId()));
		adapter.notifyDataSetChanged();
	}
}
