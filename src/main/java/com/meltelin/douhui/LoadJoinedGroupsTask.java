/*
 * Refreshes the joined groups from the server on a background thread. Back on the UI thread, it
 * hides the loading dialog and reloads the list.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class LoadJoinedGroupsTask extends AsyncTask<Void, Void, Void> {

    final ChatGroupListActivity activity;

    LoadJoinedGroupsTask(ChatGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.hideLoadingDialog();
        // Without an adapter, only the loading dialog is hidden.
        if (activity.adapter != null){
            activity.loadGroups();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
