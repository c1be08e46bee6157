/*
 * Adapts the CustomNoSelectDialog's list of CustomNoResponse entries to rows with a selection icon
 * and a label. It reads the list and selectedIndex straight from the dialog, so a
 * notifyDataSetChanged after either one changes redraws the rows.
 */
package com.meltelin.douhui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.response.CustomNoResponse;

class CustomNoAdapter extends BaseAdapter {

	final CustomNoSelectDialog dialog;

	CustomNoAdapter(CustomNoSelectDialog dialog) {
		this.dialog = dialog;
	}

	public CustomNoResponse getItemAt(int position) {
		return dialog.customNoList.get(position);
	}

	@Override
	public int getCount() {
		// The dialog nulls its list on dismiss, so a null list counts as empty.
		return dialog.customNoList == null ? 0 : dialog.customNoList.size();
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
		CustomNoViewHolder holder = null;

		// Recycled rows keep their holder in the tag, which skips the view lookups.
		if (convertView == null) {
			holder = new CustomNoViewHolder(this);

			convertView = dialog.inflater.inflate(R.layout.row_select_customno,
					null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.cno_select_icon_view);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.cno_select_row_nameview);

			convertView.setTag(holder);
		} else {
			holder = (CustomNoViewHolder) convertView.getTag();
		}

		try {
			if (dialog.selectedIndex == position) {
				holder.iconView.setImageResource(R.drawable.icon_selected_on);
			} else {
				holder.iconView.setImageResource(R.drawable.icon_selected_off);
			}

			CustomNoResponse custom = getItemAt(position);
			// Example: CNO "A01" and name "Shop" give "(A01)Shop"; an empty CNO puts the 非网点
			// prefix before the name instead.
			String cNoStr = "";
			if (TextUtils.isEmpty(custom.getCustomCNO())) {
				cNoStr = "(非网点)" + custom.getCustomName();
			} else {
				cNoStr = "(" + custom.getCustomCNO() + ")"
						+ custom.getCustomName();
			}

			// A fee flag of 1 appends the 已欠费 marker, as in "(A01)Shop(已欠费)"; any other value
			// shows the label unchanged.
			if (custom.isbNoFee() == 1) {
				holder.nameView.setText(cNoStr + "(已欠费)");
			} else {
				holder.nameView.setText(cNoStr);
			}
		} catch (Exception e) {
			Logger.log("CNoSelectDialog getView Exception :" + e.toString());
		}

		return convertView;
	}
}
