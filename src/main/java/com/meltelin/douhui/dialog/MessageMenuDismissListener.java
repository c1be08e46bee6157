/*
 * On dismissal, drops the MessageMenuDialog's adapter and clears and nulls its menu list so
 * neither is held after the menu closes.
 */
package com.meltelin.douhui.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class MessageMenuDismissListener implements OnDismissListener {

	final MessageMenuDialog dialog;

	MessageMenuDismissListener(MessageMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.adapter = null;
		if (this.dialog.menuItems != null) {
			this.dialog.menuItems.clear();
			this.dialog.menuItems = null;
		}
	}

}
