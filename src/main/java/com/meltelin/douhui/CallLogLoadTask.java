/*
 * Loads call-log items off the UI thread, matches display names against the contacts list given to
 * execute, then stores the result on the dial-pad activity and asks it to show the list.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.meltelin.douhui.model.CallLogItem;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.CallLogRepository;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;

class CallLogLoadTask extends
		AsyncTask<ArrayList<CompanyContacts>, Void, ArrayList<CallLogItem>> {

	final CallPadActivity activity;

	CallLogLoadTask(CallPadActivity callpadactivity) {
		super();
		this.activity = callpadactivity;
	}

	/**
	 * Only params[0] is read, so execute must be given at least one contacts list; a null query
	 * result gives a logged size of 0.
	 */
	protected ArrayList<CallLogItem> doInBackground(ArrayList<CompanyContacts>[] params) {
		// Thread CPU time is measured, not wall time, so time spent waiting on the query is left
		// out of the logged duration.
		long l = SystemClock.currentThreadTimeMillis();
		ArrayList<CallLogItem> callLogs = CallLogRepository
				.queryCallLogs(activity.app);
		int i = callLogs == null ? 0 : callLogs.size();
		activity.matchDisplayNames(callLogs, params[0]);
		l = SystemClock.currentThreadTimeMillis() - l;
		Logger.log((new StringBuilder())
				.append("ContactUtil.getCallLogs() spend :")
				.append(String.valueOf(l)).append("  size :").append(i)
				.toString());
		return callLogs;
	}

	/**
	 * Runs on the UI thread, so the activity fields are written on the same thread that draws the
	 * list.
	 */
	protected void onPostExecute(ArrayList<CallLogItem> callLogs) {
		super.onPostExecute(callLogs);
		activity.callLogs = callLogs;
		activity.showCallLogList();
	}
}
