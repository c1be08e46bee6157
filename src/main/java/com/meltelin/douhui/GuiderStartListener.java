/*
 * Start button of the guide screen. It opens the login screen, closes the guide and stores false
 * through saveIsFirstRun.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;

class GuiderStartListener implements View.OnClickListener {

    final GuiderActivity activity;

    GuiderStartListener(GuiderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转页面
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
        activity.app.saveIsFirstRun(false);
    }
}
