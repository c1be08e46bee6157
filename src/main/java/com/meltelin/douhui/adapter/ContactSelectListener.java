/*
 * Receives the contact picked by a row tap when ContactListAdapter is given this listener.
 */
package com.meltelin.douhui.adapter;

import com.meltelin.douhui.storage.bean.CompanyContacts;

/**
 * 联系人选择监听器
 */
public interface ContactSelectListener {
	void onContactSelected(CompanyContacts contact);
}
