/*
 * Asks HomeFragment's activity to reload the job module config and then the latest courseware.
 */
package com.meltelin.douhui.fragment;

class XueyuanReloadTask implements Runnable {
    final HomeFragment fragment;

	XueyuanReloadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void run() {
		fragment.activity.requestJobModuleConfig();
		fragment.activity.requestLatestCourseware();
	}
	
}
