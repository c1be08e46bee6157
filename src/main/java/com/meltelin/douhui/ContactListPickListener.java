/*
 * Decides what tapping a contact does, based on the activity's clickOperation. Modes 2, 3 and 4
 * return the contact to the caller with RESULT_OK and finish the activity. Any other value opens
 * the contact's detail screen.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;

import com.meltelin.douhui.adapter.ContactSelectListener;
import com.meltelin.douhui.storage.bean.CompanyContacts;

/**
 * 联系人列表项选择事件
 */
class ContactListPickListener implements ContactSelectListener {

    final ContactListActivity activity;

    ContactListPickListener(ContactListActivity host) {
        activity = host;
    }

    @Override
    public void onContactSelected(CompanyContacts contacts) {
        if (activity.clickOperation == 2) {
            Intent i = new Intent();
            // Mode 2 returns the name and number under "Name" and "Tel". Modes 3 and 4 return only
            // the number under the lowercase key "tel", so callers must read the key that matches
            // their mode.
            i.putExtra("Name", contacts.getName());
            i.putExtra("Tel", contacts.getNumber());
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else if (activity.clickOperation == 3) {
            Intent i = new Intent();
            i.putExtra("tel", contacts.getNumber());
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else if (activity.clickOperation == 4) {
            Intent i = new Intent();
            i.putExtra("tel", contacts.getNumber());
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else {
            activity.startContactInfo(contacts);
        }
    }
}
