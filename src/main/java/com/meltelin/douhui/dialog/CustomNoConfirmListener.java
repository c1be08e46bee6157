/*
 * Handles the confirm button of CustomNoSelectDialog. With nothing chosen it shows a toast and
 * keeps the dialog open; otherwise it passes the chosen entry to the listener and dismisses.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltelin.douhui.util.ToastUtil;

class CustomNoConfirmListener implements OnClickListener {

	final CustomNoSelectDialog dialog;

	CustomNoConfirmListener(CustomNoSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.selectedIndex == -1) {
			ToastUtil.showShortToast(dialog.context, "请选择编号");
		} else {
			// The callback must run before dismiss, because dismiss clears and nulls customNoList.
			if (dialog.selectListener != null) {
				dialog.selectListener.onSelect(dialog.customNoList
						.get(dialog.selectedIndex));
			}
			dialog.dismiss();
		}
	}

}
