/*
 * Loads all stored company contacts, hands them to the selection adapter and refreshes the list.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CompanyContacts;

import java.util.List;

/**
 * 请求数据任务
 */
class GroupChatContactsLoadTask implements Runnable {
    final GroupChatSelectTwoActivity activity;

    GroupChatContactsLoadTask(GroupChatSelectTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<CompanyContacts> contacts = BaseBean.find(CompanyContacts.class);
        activity.adapter.setContacts(contacts);
        // notifyDataSetChanged updates list views, so this task has to run on the UI thread.
        activity.adapter.notifyDataSetChanged();
    }
}
