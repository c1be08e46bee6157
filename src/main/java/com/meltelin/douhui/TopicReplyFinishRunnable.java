/*
 * Closes the reply screen with RESULT_OK, so the screen that started it for a result receives
 * success.
 */
package com.meltelin.douhui;

import android.app.Activity;

class TopicReplyFinishRunnable implements Runnable {

	
	final TopicDetailReplyCommentActivity activity;
	
	
	TopicReplyFinishRunnable(TopicDetailReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
