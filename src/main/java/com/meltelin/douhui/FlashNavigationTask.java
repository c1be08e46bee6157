/*
 * Leaves the splash screen: it opens the guide screen on first run and the login screen otherwise.
 */
package com.meltelin.douhui;

import android.content.Intent;

/**
 * 启动页导航任务
 */
class FlashNavigationTask implements Runnable {
    final FlashActivity activity;

    FlashNavigationTask(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.app.isFirstRun()) {
            activity.startActivity(new Intent(activity, GuiderActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // Finishing the splash activity takes it off the back stack, so pressing back does not
        // return to it.
        activity.finish();
    }
}
