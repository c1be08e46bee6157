/*
 * Caches a CustomNoAdapter row's icon and name views, stored in the row's tag, so recycled rows
 * skip the view lookups.
 */
package com.meltelin.douhui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class CustomNoViewHolder {
	final CustomNoAdapter adapter;
	 ImageView iconView;
	 TextView nameView;

	CustomNoViewHolder(CustomNoAdapter adapter) {
		this.adapter = adapter;
	}
}
