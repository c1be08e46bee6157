/*
 * Jumps the contact list to the first entry for the letter touched on the side bar.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.view.sortbar.SideBar;

/**
 * 字母集变化时
 *
 */
class GroupChatLetterChangedListener implements SideBar.OnTouchingLetterChangedListener {
    final GroupChatSelectTwoActivity activity;

    GroupChatLetterChangedListener(GroupChatSelectTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {

        //该字母首次出现的位置
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // Only the first character of s is used. A negative position means no entry has that
        // letter, so the list stays where it is.
        if (position > -1) {
            activity.listView.setSelection(position);
        }
    }
}
