/*
 * On a long press, looks up the contact at that row and opens a ConfirmDialog whose choices are
 * handled by ContactDeleteDialogListener.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.dialog.ConfirmDialog;
import com.meltelin.douhui.storage.bean.CompanyContacts;

/**
 * 长按列表项事件监听器
 */
class ContactListLongClickListener implements AdapterView
        .OnItemLongClickListener {

    final ContactListActivity activity;

    ContactListLongClickListener(ContactListActivity host) {
        activity = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int
            position, long id) {
        CompanyContacts contacts = activity.contactAdapter.getContact(position);
        // When the adapter returns no contact for the position, no dialog is shown.
        if (contacts != null) {
            new ConfirmDialog(activity, new ContactDeleteDialogListener(this, contacts)).show();
        }
        // Returning false leaves the long press unconsumed, so the list may still treat the touch
        // as a normal item click.
        return false;
    }
}
