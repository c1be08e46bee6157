/*
 * Opens the detail screen for a tapped notification, passing its id under the extra "id".
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.NotifyMsg;

class NotifyItemClickListener implements AdapterView.OnItemClickListener {

    final JobNotificationListActivity activity;

    NotifyItemClickListener(JobNotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        NotifyMsg msg = activity.adapter.getNotify(position);
        // Positions without a notification are ignored.
        if (msg != null) {

            // needRefresh becomes true only when the opened message was still unread; for example,
            // isRead false gives true.
            activity.needRefresh = !msg.isRead();

            activity.startActivity(new Intent(activity
                    , JobNotificationDetailActivity.class)
                    .putExtra("id", msg.getId()));
        }

    }
}
