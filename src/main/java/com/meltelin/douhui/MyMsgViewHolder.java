/*
 * Groups the title, message, time, reply, status and icon views and the row layout of one message
 * row for MyMsgListAdapter. The view fields start null and are set only from outside this class,
 * within the package.
 */
package com.meltelin.douhui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyMsgViewHolder {
    
    final MyMsgListAdapter adapter;
    
    TextView messageView;
    ImageView iconView;
    TextView timeView;
    TextView replyView;
    RelativeLayout layout;
    TextView titleView;
    TextView statusView;
    
    MyMsgViewHolder(MyMsgListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
