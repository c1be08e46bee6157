/*
 * Shows the StringListDialog's string array, one string per row. The adapter is created in the
 * dialog's onCreate after the items are loaded, and getCount depends on that order.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.R;

class StringListAdapter extends BaseAdapter {
	final StringListDialog dialog;

	StringListAdapter(StringListDialog dialog) {
		this.dialog = dialog;
	}

	public String getItemAt(int position) {
		return dialog.items[position];
	}

	@Override
	public int getCount() {
		return this.dialog.items.length;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row passed in for reuse is kept, and only its text is reset.
		if (convertView == null) {
			convertView = this.dialog.inflater.inflate(R.layout.row_text, null);
		}

		TextView stringTextView = (TextView) convertView
				.findViewById(R.id.row_text_view);

		String item = getItemAt(position);

		stringTextView.setText(item);

		return convertView;
	}

}
