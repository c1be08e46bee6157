/*
 * Handles confirmation in the finish-live dialog: it stores the live's id in the fragment, then
 * asks the server to finish that live, and the reply goes to the fragment's Handler.
 */
package com.meltelin.douhui.fragment;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.LiveBean;

class FinishLiveListener implements ConfirmListener {
	final LiveFragment fragment;

	private final LiveBean live;

	FinishLiveListener(LiveFragment fragment, LiveBean live) {
		this.fragment = fragment;
		this.live = live;
	}

	@Override
	public void onSure() {
		fragment.finishingLiveId = live.getId();
		NetController.getInstance().liveFinish(
				fragment.app.getLoginAccessToken(), live.getId(),
				fragment.handler);
	}

}
