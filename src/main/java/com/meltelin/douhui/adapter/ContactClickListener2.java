/*
 * Row tap handler in the contact results; it keeps a position, not a contact, so the contact is
 * fetched from the adapter at click time before calling its number.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CompanyContacts;

class ContactClickListener2 implements View.OnClickListener{

	final ContactsAdapter2 adapter;
	private final int position;
	
	ContactClickListener2(ContactsAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CompanyContacts contact = adapter.getContact(position);
		if(contact != null){
			adapter.activity.callPhone(contact.getNumber(), contact.getName());
		}
	}

}
