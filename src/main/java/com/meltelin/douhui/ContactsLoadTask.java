/*
 * Loads contacts for the search screen in the background through CallLogRepository, using the
 * application context. It fills in their avatars and sorts them by pinyin, then stores the list in
 * the activity's contacts field on the UI thread.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;

import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.CallLogRepository;
import com.meltelin.douhui.view.sortbar.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 加载联系人列表异步任务
 */
class ContactsLoadTask extends AsyncTask<Void, Void, ArrayList<CompanyContacts>> {

    final CommonSearchActivity activity;

    ContactsLoadTask(CommonSearchActivity host) {
        activity = host;
    }

    @Override
    protected ArrayList<CompanyContacts> doInBackground(Void... params) {
        ArrayList<CompanyContacts> result = CallLogRepository.loadContacts(activity
                .getApplicationContext());
        // A null or empty list skips the avatar and sorting work and is still stored as it is.
        if (result != null && !result.isEmpty()) {
            // fillAvatars runs on the background thread, before the sort, so it must not touch
            // views.
            activity.fillAvatars(result);
            try {
                // A sort exception is swallowed, so the load still completes with the list in
                // whatever order the failed sort left it.
                Collections.sort(result, new PinyinComparator());
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<CompanyContacts> contacts) {
        super.onPostExecute(contacts);
        activity.contacts = contacts;
    }
}
