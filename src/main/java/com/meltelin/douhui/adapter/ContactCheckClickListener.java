/*
 * Handles a click on a company contact row by toggling that contact's selection on the adapter.
 * The position is only logged.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.Logger;

class ContactCheckClickListener implements View.OnClickListener {
	final CompanyContactsAdapter adapter;
	private final CompanyContacts contacts;
	private final int position;

	ContactCheckClickListener(CompanyContactsAdapter adapter, CompanyContacts contact, int position) {
		this.adapter = adapter;
		contacts = contact;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String num = contacts.getNumber();
		Logger.log("holder.checkedImage position :" + position + " " + num);
		// Pre-checked contacts are locked: clicks on them change nothing.
		if (!contacts.isChecked()) {
			adapter.toggleSelected(num, contacts.getName());
		}
	}
}
