/*
 * Swallows long presses on notification items. Returning true marks the event handled, so no item
 * click follows and nothing else happens.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

class NotifyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final JobNotificationListActivity activity;

    NotifyItemLongClickListener(JobNotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


        return true;
    }
}
