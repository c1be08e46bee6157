/*
 * Click listener that logs the kind spinner's position and, when that position is past 0, opens a
 * type selection dialog over the activity's typeList with the activity as callback.
 */
package com.meltelin.douhui;

import android.view.View;

import com.meltelin.douhui.dialog.TypeSelectDialog;
import com.meltelin.douhui.util.Logger;

class RepairBaodianClickListener implements View.OnClickListener {

    final KWorkRepairBaodianActivity activity;

    RepairBaodianClickListener(KWorkRepairBaodianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.log("mEditText onClick：" + activity.kindSpinner.getSelectedItemPosition());
        // typeList is filled when a kind is selected, so position 0 has no kind to list types for.
        if (activity.kindSpinner.getSelectedItemPosition() > 0) {
            new TypeSelectDialog(activity, activity.typeList, activity).show();
        }
    }
}
