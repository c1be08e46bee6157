/*
 * On confirmation, removes the checked items through the adapter's deleteAllCheckedItem and then
 * refreshes the list; deleting first lets the refresh show the result.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.ConfirmListener;

class OnlineListConfirmDeleteCallback implements ConfirmListener {

    final KOnlineListActivity activity;

    OnlineListConfirmDeleteCallback(KOnlineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.adapter.deleteAllCheckedItem();
        activity.refreshList();
    }
}
