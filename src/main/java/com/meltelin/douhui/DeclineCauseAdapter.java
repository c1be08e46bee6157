/*
 * List adapter over the decline causes held by KInvalidJobActivity. The row count comes from
 * causeCount and the checked row from the activity's selectedIndex. CauseClickListener changes
 * selectedIndex and then asks for a redraw.
 */
package com.meltelin.douhui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.kuaike.bean.DeclineCause;

class DeclineCauseAdapter extends BaseAdapter {

    final KInvalidJobActivity activity;

    DeclineCauseAdapter(KInvalidJobActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns null for any index outside 0 to causeCount - 1, so causeCount must not exceed the
     * size of causes.
     */
    public DeclineCause getCause(int index) {
        if (index < activity.causeCount
                && index > -1) {
            return activity.causes.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return activity.causeCount;
    }

    @Override
    public Object getItem(int position) {
        return getCause(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CauseViewHolder viewHolder;

        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are kept in a CauseViewHolder tag. Otherwise the holder already attached is reused.
        if (convertView == null) {

            viewHolder = new CauseViewHolder(this);

            convertView = activity.inflater.inflate(R.layout.select_decline_item, null);

            viewHolder.textView = (TextView) convertView.findViewById(R.id.msg_text);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.select_icon);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CauseViewHolder) convertView.getTag();
        }

        DeclineCause cause = getCause(position);

        // Text is set only when a cause exists at this position.
        if (cause != null) viewHolder.textView.setText(cause.getDeclineMsg());

        // Both branches set the icon and the selected state, so a recycled row never keeps the
        // previous row's checked look.
        if (activity.selectedIndex != position) {
            viewHolder.iconView.setImageResource(R.drawable.ic_unchecked);
            viewHolder.textView.setSelected(false);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.ic_checked);
            viewHolder.textView.setSelected(true);
        }

        // 设置选择项
        convertView.setOnClickListener(new CauseClickListener(this, position));

        // A new CauseClickListener is attached on every bind above, because a recycled row may now
        // stand for a different position.
        return convertView;
    }
}
