/*
 * On confirm, follows the chain from the click listener to its fragment and asks that fragment's
 * ContactInfoActivity to reload.
 */
package com.meltelin.douhui.fragment;

import com.meltelin.douhui.dialog.ConfirmListener;

class ConfirmDialogListener implements ConfirmListener {
    final AddContactClickListener parent;

    ConfirmDialogListener(AddContactClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSure() {
        parent.fragment.activity.requestReload();
    }
}
