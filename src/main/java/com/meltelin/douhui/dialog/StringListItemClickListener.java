/*
 * Reports the tapped row's position, not its text, to the StringListDialog's listener, then always
 * closes the dialog.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StringListItemClickListener implements OnItemClickListener {
	final StringListDialog dialog;

	StringListItemClickListener(StringListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onItemSelected(position);
		}
		this.dialog.dismiss();
	}

}
