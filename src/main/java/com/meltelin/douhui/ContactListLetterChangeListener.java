/*
 * Scrolls the contact list to the first entry for the letter touched on the side bar, using the
 * adapter's section lookup.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.view.sortbar.SideBar;

/**
 * 字母变化监听器
 */
class ContactListLetterChangeListener implements SideBar
        .OnTouchingLetterChangedListener {

    final ContactListActivity activity;

    ContactListLetterChangeListener(ContactListActivity host) {
        activity = host;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched string is used, and a negative position leaves
        // the list where it is.
        int position = activity.contactAdapter.getPositionForSection(s.charAt(0));
        if (position > -1) {
            activity.contactListView.setSelection(position);
        }
    }
}
