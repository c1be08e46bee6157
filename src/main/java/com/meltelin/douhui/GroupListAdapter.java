/*
 * Backs the joined-group list. Each row is read from the activity's groups list and reuses its
 * views through GroupViewHolder. Clicking a row returns that group's id to the caller.
 */
package com.meltelin.douhui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;

class GroupListAdapter extends BaseAdapter {
    final ChatGroupListActivity activity;

    GroupListAdapter(ChatGroupListActivity activity) {
        this.activity = activity;
    }

    public EMGroup getGroup(int position) {
        return activity.groups.get(position);
    }

    @Override
    public int getCount() {
        // A null groups list shows as an empty list instead of failing.
        return activity.groups == null ? 0 : activity.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A row is inflated and its name view cached in the tag only when no view is recycled; a
        // recycled row reuses its cached holder.
        if (convertView == null){
            groupViewHolder = new GroupViewHolder(this);
            convertView = activity.layoutInflater.inflate(R.layout.contact_item_group, null);
            groupViewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        EMGroup group = this.getGroup(position);
        if (group != null){
            groupViewHolder.nameView.setText(group.getGroupName());
            // The listener is replaced on each bind, so a recycled row returns the group it now
            // shows rather than the one it showed before.
            convertView.setOnClickListener(new GroupItemClickListener(this, group));
        }

        return convertView;
    }

}
