/*
 * Opens a TypeSelectDialog over the fragment's kindTypes, with the fragment as its callback, but
 * only when a kind after the first spinner entry is selected and the activity is set.
 */
package com.meltelin.douhui.fragment;

import android.view.View;

import com.meltelin.douhui.dialog.TypeSelectDialog;

class RepairDialogListener implements View.OnClickListener {

    final RepairDetailFragment owner;

    RepairDialogListener(RepairDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        int indexSelected = owner.kindSpinner.getSelectedItemPosition();
        if (indexSelected <= 0)
            return;

        if (owner.activity != null) {
            TypeSelectDialog dialog = new TypeSelectDialog(owner.activity,
                    owner.kindTypes, owner);
            dialog.show();
        }

    }

}
