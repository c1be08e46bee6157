/*
 * Pulls the contact list from the Hyphenate server on a worker thread, saves each name as a local
 * CompanyContacts row, then reloads contacts through HuanxinManager and asks NetController to sync
 * user details. The outcome is recorded in shared HuanxinManager flags (fetchingContacts,
 * contactsSynced) and a persisted sync flag.
 */
package com.meltelin.douhui.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.Logger;

import java.util.List;

class ContactSyncTask implements Runnable {

	final HuanxinManager util;

	ContactSyncTask(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public void run() {
		List<String> nameList = null;
		try {
			nameList = EMClient.getInstance().contactManager()
					.getAllContactsFromServer();

			// Login is checked only after the blocking server call, so a logout during the fetch
			// lands here and the fetched list is dropped.
			if(!util.isLoggedIn()){
				Logger.log("Huanxin is not login in ....");
				util.fetchingContacts = false;
				util.contactsSynced = false;
				util.application.saveHasSyncContactFromServer(false);
			}else{
				if (null != nameList) {
					for (String userName : nameList) {
						// Each row uses the user name as both key and number, with the placeholder
						// name "未知" and the "#" sort key.
						CompanyContacts contact = new CompanyContacts(userName);
						contact.setNumber(userName);
						contact.setName("未知");
						contact.setSortKey("#");
						contact.save();
					}
				}
				// Runs after the save loop, so any reload it performs can see the rows just saved.
				util.getContacts(true);

			// nameList may still be null here if the server returned no list.
			NetController.getInstance().syncUserInfoByTels(util.application.getLoginAccessToken(), nameList, null);

				util.fetchingContacts = false;
				util.contactsSynced = true;
				util.application.saveHasSyncContactFromServer(true);
				util.notifyListeners(true);
			}

		} catch (HyphenateException e) {
			util.fetchingContacts = false;
			util.contactsSynced = false;
			util.application.saveHasSyncContactFromServer(false);
			util.notifyListeners(false);
			Logger.log("HuanxinUtil asyncFetchContactsFromServer exception :" + e.toString());
		}
	}
}
