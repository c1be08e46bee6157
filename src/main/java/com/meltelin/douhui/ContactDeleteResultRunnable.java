/*
 * Finishes a contact deletion on the UI thread. It hides the loading dialog and shows a success or
 * failure toast. On success it reloads the contacts and notifies the adapter.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.util.ToastUtil;

class ContactDeleteResultRunnable implements Runnable {

    final ContactListActivity activity;

    private final boolean success;

    ContactDeleteResultRunnable(ContactListActivity host, boolean result) {
        activity = host;
        success = result;
    }

    @Override
    public void run() {
        activity.hideLoadingDialog();
        ToastUtil.showShortToast(activity.app, success ? "好友删除成功" : "好友删除失败,请稍候重试");
        // The adapter null check lets this run safely before any list has been shown; in that case
        // only the toast appears.
        if (success && activity.contactAdapter != null) {
            activity.reloadContacts();
            activity.contactAdapter.notifyDataSetChanged();
        }
    }
}
