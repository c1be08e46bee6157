/*
 * Reloads the contact data and notifies the adapter; the adapter must be non-null here, because
 * this method does not check it.
 */
package com.meltelin.douhui;

/**
 * 刷新执行任务
 */
class ContactListRefreshRunnable implements Runnable {

    final ContactListActivity activity;

    ContactListRefreshRunnable(ContactListActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        activity.reloadContacts();
        activity.contactAdapter.notifyDataSetChanged();
    }
}
