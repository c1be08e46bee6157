/*
 * Forwards the tapped menu code and the dialog's message to the listener, then always closes the
 * menu.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MessageMenuItemClickListener implements OnItemClickListener {

	final MessageMenuDialog dialog;

	MessageMenuItemClickListener(MessageMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The code is read before dismiss, since dismissal nulls the adapter and the list.
		if (position > -1) {
			int item = dialog.adapter.getMenuItem(position);
			// 菜单项 3 不回调
			if (dialog.listener != null
					&& item != 3) {
				dialog.listener.onMenuItemSelected(dialog.message, item);
			}
		}

		this.dialog.dismiss();
	}

}
