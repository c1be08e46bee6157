/*
 * Handles the remove button of a ContactListAdapter2 row. A set listener receives the item and
 * does the removal; otherwise the adapter drops the item itself and redraws.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

class ContactActionClickListener implements View.OnClickListener {
	final ContactListAdapter2<?> adapter;
	private final Object item;

	ContactActionClickListener(ContactListAdapter2<?> adapter, Object item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemRemoved(item);
		} else {
			adapter.removeItem(item);
			adapter.notifyDataSetChanged();
		}
	}
}
