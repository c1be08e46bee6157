/*
 * Deletes a contact on the Hyphenate server, then through HuanxinManager, and reports the outcome
 * to ContactListActivity.setLoading. It passes true after both calls return, and false when the
 * server call throws.
 */
package com.meltelin.douhui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.storage.bean.CompanyContacts;

/**
 * 删除线程
 */
class ContactDeleteTask implements Runnable {

    final ContactDeleteDialogListener parent;

    private final CompanyContacts contacts;

    ContactDeleteTask(ContactDeleteDialogListener handle, CompanyContacts
            comp) {
        parent = handle;
        contacts = comp;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().contactManager().deleteContact(contacts
                    .getNumber());
            // The HuanxinManager removal runs only after the server deletion returns without an
            // exception.
            HuanxinManager.getInstance().deleteContact(contacts.getNumber());
            // The activity is reached through the dialog listener and then its long-click
            // listener.
            parent.parent.activity.setLoading(true);
        } catch (HyphenateException e) {
            parent.parent.activity.setLoading(false);
        }
    }
}
