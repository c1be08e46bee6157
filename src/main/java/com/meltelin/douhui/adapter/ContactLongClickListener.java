/*
 * Forwards a long press on a contact row to the adapter's item long-click listener, passing the
 * captured position with a null parent and view and an id of 0. It returns true, which consumes
 * the event.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

/**
 * 列表项长点击
 */
class ContactLongClickListener implements View.OnLongClickListener {
	final ContactListAdapter adapter;
	private final int position;
	
	ContactLongClickListener(ContactListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		adapter.longClickListener.onItemLongClick(null, null, position, 0);
		return true;
	}
}
