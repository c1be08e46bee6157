/*
 * Confirm handler for NumberPickerDialog. It gives the listener either the selected preset or the
 * typed number, and shows a toast when neither is set.
 */
package com.meltelin.douhui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.meltelin.douhui.util.ToastUtil;

class ConfirmClickListener implements View.OnClickListener {

    final NumberPickerDialog dialog;

    ConfirmClickListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String number = dialog.customInput.getText().toString();
        // This path is taken only when the text field is empty and no preset row is selected.
        if (TextUtils.isEmpty(number) && dialog.selectedIndex < 0) {
            ToastUtil.showShortToast(dialog.getOwnerActivity().getApplicationContext(),
                    "请设置正确的积分");
        } else {
            dialog.hideKeyboard(dialog.customInput);
            // A selected preset wins over typed text: selectedIndex 1 reports presetValues[1] =
            // 10. Otherwise the text goes through Integer.valueOf, which throws
            // NumberFormatException on text that is not a number or is outside the int range.
            dialog.listener.onValueSelected(
                    dialog.selectedIndex > -1 ? dialog.presetValues[dialog.selectedIndex] : Integer.valueOf(number));
            dialog.dismiss();
        }
    }
}
