/*
 * Caches a decline-cause row's icon and text views so recycled rows skip repeated lookups.
 */
package com.meltelin.douhui;

import android.widget.ImageView;
import android.widget.TextView;

class CauseViewHolder {

    ImageView iconView;
    TextView textView;

    final DeclineCauseAdapter adapter;

    CauseViewHolder(DeclineCauseAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
