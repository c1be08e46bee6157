/*
 * Caches the three TextViews of a work-sheet row so WorkSheetAdapter avoids repeated view lookups.
 */
package com.meltelin.douhui;

import android.widget.TextView;

class ViewHolder {
    TextView dateText;
    TextView orderText;
    TextView statusText;

    ViewHolder(WorkSheetAdapter adapter) {
        this.adapter = adapter;
    }
    final WorkSheetAdapter adapter;
}
