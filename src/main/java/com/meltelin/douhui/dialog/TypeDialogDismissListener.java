/*
 * On dismissal of TypeSelectDialog, drops its list adapter and empties and drops the filtered type
 * list. The full type list is kept.
 */
package com.meltelin.douhui.dialog;

import android.content.DialogInterface;

class TypeDialogDismissListener implements DialogInterface.OnDismissListener {
    final TypeSelectDialog dialog;

    TypeDialogDismissListener(TypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.adapter = null;
        if (this.dialog.filteredTypes != null) {
            this.dialog.filteredTypes.clear();
            this.dialog.filteredTypes = null;
        }
    }
}
