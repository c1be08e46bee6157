/*
 * Click handler that finishes QrcodeActiviy without inspecting which view was clicked.
 */
package com.meltelin.douhui;

import android.view.View;

class QrcodeCloseListener implements View.OnClickListener {
   
    final QrcodeActiviy activity;

    QrcodeCloseListener(QrcodeActiviy activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick (View v){
        this.activity.finish();
    }
}
