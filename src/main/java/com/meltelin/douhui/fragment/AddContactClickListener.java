/*
 * Handles a click by showing a two-button dialog with the new-contact message; confirming it runs
 * ConfirmDialogListener, which asks the hosting activity to reload.
 */
package com.meltelin.douhui.fragment;

import android.view.View;

import com.meltelin.douhui.R;
import com.meltelin.douhui.dialog.TwoButtonDialog;

class AddContactClickListener implements View.OnClickListener {
    final CallLogFragment fragment;

    AddContactClickListener(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new TwoButtonDialog(fragment.activity, fragment.getString(R.string.message_new_contact))
                .setSureListener(new ConfirmDialogListener(this)).show();
    }
}
