/*
 * List adapter over JobNotificationListActivity's notifyMsgs. It draws each notification's title
 * and creation time, dark while unread and grey once read. A null list counts as empty, and every
 * position lookup goes through getNotify's bounds check.
 */
package com.meltelin.douhui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.storage.bean.NotifyMsg;

class NotifyListAdapter extends BaseAdapter {

    final JobNotificationListActivity activity;

    private int unreadColor = Color.parseColor("#353535");
    private int readColor = Color.parseColor("#888888");

    NotifyListAdapter(JobNotificationListActivity activity) {
        super();
        this.activity = activity;
    }

    public NotifyMsg getNotify(int index) {
        // Returns null outside 0 to getCount() - 1, which covers every index when notifyMsgs is
        // null.
        if (index > -1 && index < getCount()) {
            return activity.notifyMsgs.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return activity.notifyMsgs == null ? 0 : activity.notifyMsgs.size();
    }

    @Override
    public Object getItem(int position) {

        return getNotify(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not notification ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NotifyViewHolder viewHolder;

        // Rows are inflated against the parent without being attached, then reused through their
        // NotifyViewHolder tag.
        if (convertView == null) {

            viewHolder = new NotifyViewHolder(this);

            convertView = activity.layoutInflater.inflate(R.layout.list_item_notify, parent, false);

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.notify_title_id);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.notify_send_time);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (NotifyViewHolder) convertView.getTag();
        }

        NotifyMsg msg = getNotify(position);
        if (msg != null) {

            viewHolder.titleView.setText(msg.getTitle());
            // A missing creation time shows as empty text; otherwise its toString form is shown.
            viewHolder.timeView.setText((msg.getCreateTime() == null)
                    ? "" : msg.getCreateTime().toString());

            // Both views are recoloured on every bind, so a recycled row never keeps the read
            // state of its previous item.
            if (msg.isRead()) {
                viewHolder.titleView.setTextColor(readColor);
                viewHolder.timeView.setTextColor(readColor);
            } else {
                viewHolder.titleView.setTextColor(unreadColor);
                viewHolder.timeView.setTextColor(unreadColor);
            }
        }
        return convertView;
    }
}
