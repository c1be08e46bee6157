/*
 * Caches a notification row's title and time views for reuse by NotifyListAdapter.
 */
package com.meltelin.douhui;

import android.widget.TextView;

class NotifyViewHolder {
    TextView titleView;
    TextView timeView;

    final NotifyListAdapter adapter;

    NotifyViewHolder(NotifyListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
