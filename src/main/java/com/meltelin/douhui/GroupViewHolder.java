/*
 * Caches a group row's name view, so a recycled row does not need findViewById again.
 */
package com.meltelin.douhui;

import android.widget.TextView;

class GroupViewHolder {
    TextView nameView;
    final GroupListAdapter adapter;

    GroupViewHolder(GroupListAdapter adapter) {
        this.adapter = adapter;
    }
}
