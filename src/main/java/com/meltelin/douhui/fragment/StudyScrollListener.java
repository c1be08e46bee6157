/*
 * Loads the next page of people studying the course when scrolling stops at the end of the list.
 */
package com.meltelin.douhui.fragment;

import android.widget.AbsListView;

import com.meltelin.douhui.util.Logger;

class StudyScrollListener implements AbsListView.OnScrollListener {
    final CourseStudyFragment fragment;

    StudyScrollListener(CourseStudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Request the next page once the list has come to rest at its last item
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int totalItems = view.getCount();
            int lastIndex = view.getLastVisiblePosition();
            // Fires when the last visible position reaches count - 1, for example position 19 of
            // 20 items. Clearing hasMorePages first blocks repeated requests until showPage sets
            // it again.
            if (lastIndex >= totalItems - 1 && fragment.hasMorePages) {
                fragment.hasMorePages = false;
                Logger.log("pageIndex:" + String.valueOf(fragment.pageNumber + 1));
                fragment.pageNumber++;
                fragment.activity.loadStudyers(fragment.pageNumber);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
