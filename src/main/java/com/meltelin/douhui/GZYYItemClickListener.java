/*
 * Item click listener that passes the clicked row's position straight to openSolution on the GZYY
 * activity, with no check on the position.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

class GZYYItemClickListener implements AdapterView.OnItemClickListener {

    final KWorkGZYYActivity activity;

    GZYYItemClickListener(KWorkGZYYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.openSolution(i);
    }
}
