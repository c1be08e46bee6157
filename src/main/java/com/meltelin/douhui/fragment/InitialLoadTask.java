/*
 * Delayed first load: it turns on the living tab's spinner, then reloads whichever tab is
 * selected.
 */
package com.meltelin.douhui.fragment;

class InitialLoadTask implements Runnable {

	final LiveFragment fragment;

	InitialLoadTask(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.livingRefresh.setRefreshing(true);
		fragment.reloadCurrentTab();
	}
}
