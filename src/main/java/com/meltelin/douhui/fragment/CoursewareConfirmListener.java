package com.meltelin.douhui.fragment;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.Courseware;

/**
 * Confirm-dialog callback that starts playing the courseware's media url once the user agrees to
 * watch over mobile data.
 */
class CoursewareConfirmListener implements ConfirmListener {
    private final Courseware courseware;
    private final String url;
    final CoursewareDetailContentFragment owner;

    CoursewareConfirmListener(CoursewareDetailContentFragment owner, Courseware courseware, String url) {
        this.owner = owner;
        this.courseware = courseware;
        this.url = url;
    }

    @Override
    public void onSure() {
        owner.startVideoPlayback(courseware, url);
    }
}
