/*
 * Fetches the joined-group list from the Hyphenate server and records the result on
 * HuanxinManager: groupsSynced, a cleared syncingUsers, a persisted flag, and secondary listeners
 * told true or false. The login check follows the fetch, so logging out mid-call counts as
 * failure.
 */
package com.meltelin.douhui.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupSyncTask implements Runnable {

	final HuanxinManager util;

	GroupSyncTask(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public void run() {
		try {
			EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
			if(!util.isLoggedIn()){
				util.syncingUsers = false;
				util.groupsSynced = false;
				util.application.saveHasSyncGroupFromServer(false);
				util.notifySecondaryListeners(false);
			}else{
				// On success listeners are notified before the flags change, so a listener reading
				// groupsSynced during the callback still sees the old value.
				util.notifySecondaryListeners(true);
				util.application.saveHasSyncGroupFromServer(true);
				util.groupsSynced = true;
				util.syncingUsers = false;
			}
		} catch (HyphenateException e) {
			util.application.saveHasSyncGroupFromServer(false);
			util.notifySecondaryListeners(false);
			util.groupsSynced = false;
			util.syncingUsers = false;
		}
	}
}
