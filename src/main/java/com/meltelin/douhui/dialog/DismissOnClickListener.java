/*
 * Click listener that dismisses the AutoDismissDialog it was built with, whatever view it is
 * attached to.
 */
package com.meltelin.douhui.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final AutoDismissDialog dialog;

    DismissOnClickListener(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
