/*
 * Click handler that closes the ListPickerDialog it was built with. ListPickerDialog attaches it
 * to its close button.
 */
package com.meltelin.douhui.dialog;

import android.view.View;

/**
 * 使当前对话框消失的监听器
 */
class DismissClickListener implements View.OnClickListener {

    final ListPickerDialog dialog;

    DismissClickListener(ListPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
