/*
 * Click listener that finishes the GZYY activity on any click of the view it is attached to.
 */
package com.meltelin.douhui;

import android.view.View;

class GZYYBackClickListener implements View.OnClickListener {

    final KWorkGZYYActivity activity;

    GZYYBackClickListener(KWorkGZYYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
