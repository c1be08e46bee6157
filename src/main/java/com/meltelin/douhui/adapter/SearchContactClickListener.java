/*
 * Opens the contact details screen for a search result, passing the number, the public-number flag
 * and the name.
 */
package com.meltelin.douhui.adapter;

import android.content.Intent;
import android.view.View;

import com.meltelin.douhui.ContactInfoActivity;
import com.meltelin.douhui.storage.bean.CompanyContacts;

/**
 * 联系人条目点击事件
 */
class SearchContactClickListener implements View.OnClickListener {
	private final CompanyContacts contact;
	final SearchContactAdapter adapter;
	
	SearchContactClickListener(SearchContactAdapter adapter, CompanyContacts contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ContactInfoActivity.class);
		// Contact type 0 is used when the adapter was built as internal, 2 otherwise.
		intent.putExtra("key_contact_type", adapter.internal ? 0 : 2);
		intent.putExtra("key_number", contact.getNumber());
		intent.putExtra("key_public_tel", contact.isPublicTel());
		intent.putExtra("key_name", contact.getName());
		adapter.activity.startActivity(intent);
	}

}
