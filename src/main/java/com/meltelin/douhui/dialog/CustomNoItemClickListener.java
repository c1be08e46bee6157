/*
 * Records a tapped row as the dialog's selection, then redraws the list so the adapter moves the
 * selected icon to that row.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CustomNoItemClickListener implements OnItemClickListener {
	final CustomNoSelectDialog dialog;

	CustomNoItemClickListener(CustomNoSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.selectedIndex = position;
		dialog.adapter.notifyDataSetChanged();
	}

}
