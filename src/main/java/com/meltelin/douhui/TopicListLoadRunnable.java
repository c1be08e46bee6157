/*
 * Shows the refresh spinner and loads page 1 of the list, as a task that can be posted.
 */
package com.meltelin.douhui;

class TopicListLoadRunnable implements Runnable {

	final TopicListActivity activity;
	
	
	TopicListLoadRunnable(TopicListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
		activity.loadData(1);
	}

}
