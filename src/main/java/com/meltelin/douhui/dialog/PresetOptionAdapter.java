/*
 * Adapter that draws NumberPickerDialog's three preset rows from the dialog's presetValues and
 * selectedIndex. Only the row whose position equals selectedIndex shows its check icon and a
 * selected label. Listeners change selectedIndex and then call notifyDataSetChanged to redraw the
 * rows.
 */
package com.meltelin.douhui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;

/**
 * 列表框内容适配器
 */
class PresetOptionAdapter extends BaseAdapter {

    final NumberPickerDialog dialog;

    PresetOptionAdapter(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Fixed at 3 rather than presetValues.length. Positions 0 to 2 index that array.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item objects or distinct ids, so callers work with positions only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is stored as the tag.
        if (convertView == null) {
            holder = new OptionViewHolder(this);
            convertView = dialog.inflater.inflate(R.layout.integral_option_item, null);
            holder.check = (ImageView) convertView.findViewById(R.id.checkIcon);
            holder.label = (TextView) convertView.findViewById(R.id.integralValueLabel);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }

        holder.label.setText(String.valueOf(dialog.presetValues[position]));
        // With selectedIndex at -1 no row matches, so every check icon is hidden while custom mode
        // is on.
        if (position == dialog.selectedIndex) {
            holder.check.setVisibility(View.VISIBLE);
            holder.label.setSelected(true);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.label.setSelected(false);
        }
        return convertView;
    }
}
