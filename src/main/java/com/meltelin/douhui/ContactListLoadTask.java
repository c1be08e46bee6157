/*
 * Loads the contacts through CallLogRepository in the background and sorts them with
 * PinyinComparator. On the UI thread it then stores them in the application object and passes them
 * to the activity for display.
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
class ContactListLoadTask extends AsyncTask<Void, Void, ArrayList<CompanyContacts>> {

    final ContactListActivity activity;

    ContactListLoadTask(ContactListActivity host) {
        activity = host;
    }

    @Override
    protected ArrayList<CompanyContacts> doInBackground(Void... params) {
        ArrayList<CompanyContacts> result = CallLogRepository.loadContacts(activity);
        if (result != null) {
            try {
                // A sort exception is swallowed, so the list is still returned in whatever order
                // the failed sort left it and the load does not fail.
                Collections.sort(result, new PinyinComparator());
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<CompanyContacts> contacts) {
        super.onPostExecute(contacts);
        // A null result is passed on unchanged, both to the application and to showContacts.
        activity.app.setCompanyContacts(contacts);
        activity.showContacts(contacts);
    }
}
