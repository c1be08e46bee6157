/*
 * Handles the confirm dialog shown for a long-pressed contact. The positive choice opens a chat
 * with that contact's number and finishes the list. The negative choice shows a loading dialog and
 * runs ContactDeleteTask on a new thread, or only shows a toast when there is no network.
 */
package com.meltelin.douhui;

import android.content.Intent;

import com.meltelin.douhui.dialog.DialogCallback;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

/**
 * 删除确认回调
 */
class ContactDeleteDialogListener implements DialogCallback {

    final ContactListLongClickListener parent;

    private final CompanyContacts contacts;

    ContactDeleteDialogListener(ContactListLongClickListener host, CompanyContacts
            comp) {
        parent = host;
        contacts = comp;
    }

    @Override
    public void onPositive() {
        // The chat is opened with chatType 1 and the contact's number as userId, and the list
        // activity is then closed.
        Intent i = new Intent(parent.activity, ChatActivity.class);
        i.putExtra("chatType", 1);
        i.putExtra("userId", contacts.getNumber());
        parent.activity.startActivity(i);
        parent.activity.finish();
    }

    @Override
    public void onNegative() {
        if (NetworkUtil.isNetworkAvailable(parent.activity.app)) {
            parent.activity.showLoadingDialog();
            // The deletion runs on a separate thread so the Hyphenate call stays off the UI
            // thread; ContactDeleteTask reports back through the activity's setLoading.
            new Thread(new ContactDeleteTask(this, contacts)).start();
        } else {
            ToastUtil.showShortToast(parent.activity.app,
                    parent.activity.app.getResources().getString(R
            .string.toast_network_unavailable));
        }
    }
}
