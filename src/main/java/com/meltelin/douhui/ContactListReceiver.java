/*
 * Rebuilds the contact data and redraws the list whenever the broadcast arrives. It does nothing
 * when contactType is 0 or the adapter has not been created yet.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactListReceiver extends BroadcastReceiver {

    final ContactListActivity activity;

    ContactListReceiver(ContactListActivity host) {
        activity = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.contactType != 0 && activity.contactAdapter != null) {
            activity.reloadContacts();
            activity.contactAdapter.notifyDataSetChanged();
        }
    }
}
