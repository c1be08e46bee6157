/*
 * Renders the MessageMenuDialog's integer menu codes as text rows: 0 forward, 1 copy, 2 delete, 4
 * recall. Any other code, such as 3, is shown as cancel.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.R;

class MessageMenuAdapter extends BaseAdapter {

	final MessageMenuDialog dialog;

	MessageMenuAdapter(MessageMenuDialog dialog) {
		this.dialog = dialog;
	}

	public Integer getMenuItem(int position) {
		return this.dialog.menuItems.get(position);
	}

	@Override
	public int getCount() {
		return this.dialog.menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.dialog.inflater.inflate(R.layout.row_text, null);
		}

		TextView textView = (TextView) convertView
				.findViewById(R.id.row_text_view);

		int item = getMenuItem(position);

		if (item == 1) {
			textView.setText("复制");
		} else if (item == 2) {
			textView.setText("删除");
		} else if (item == 0) {
			textView.setText("转发");
		} else if (item == 4) {
			textView.setText("撤回");
		} else {
			textView.setText("取消");
		}

		// The first row hides its divider so separators appear only between rows. INVISIBLE keeps
		// the divider's space, so every row keeps the same height.
		if (position == 0) {
			convertView.findViewById(R.id.row_divider_view).setVisibility(
					View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.row_divider_view).setVisibility(
					View.VISIBLE);
		}

		return convertView;
	}

}
