/*
 * Loads the phone contacts off the main thread, sorts them with a pinyin comparator, and stores
 * the list in the application object on the main thread.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;

import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.CallLogRepository;
import com.meltelin.douhui.view.sortbar.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;

class ContactsLoadTask2 extends AsyncTask<Void, Void, ArrayList<CompanyContacts>> {
	final MainActivity activity;

	ContactsLoadTask2(MainActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	protected ArrayList<CompanyContacts> doInBackground(Void... voids) {
		return loadPhoneContacts(voids);
	}

	protected ArrayList<CompanyContacts> loadPhoneContacts(Void... voids){
		ArrayList<CompanyContacts> tmpCompanyContactList = CallLogRepository.loadContacts(activity);
		// A null or empty list is returned as is. A failed sort is ignored, and the list is
		// returned in whatever order it was left.
		if (tmpCompanyContactList != null && !tmpCompanyContactList.isEmpty()) {
			try {
				Collections.sort(tmpCompanyContactList, new PinyinComparator());
			} catch (Exception e) {
			}
		}
		return tmpCompanyContactList;
	}

	/**
	 * Runs on the main thread through onPostExecute. It calls the base method, then stores the
	 * list, which may be null, in the application.
	 */
	protected void showContacts(ArrayList<CompanyContacts> contactses) {
		super.onPostExecute(contactses);
		activity.app.setCompanyContacts(contactses);
	}

	@Override
	protected void onPostExecute(ArrayList<CompanyContacts> companyContactses) {
		showContacts(companyContactses);
	}
}
