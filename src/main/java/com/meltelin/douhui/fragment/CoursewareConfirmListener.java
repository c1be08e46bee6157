package com.meltelin.douhui.fragment;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.douhui.storage.bean.Courseware;

/**
 * Confirm-dialog callback that applies the given status text to the courseware's download button
 * once the user confirms.
 */
class CoursewareConfirmListener implements ConfirmListener {
    private final Courseware courseware;
    private final String statusText;
    final CoursewareDetailContentFragment owner;

    CoursewareConfirmListener(CoursewareDetailContentFragment owner, Courseware courseware, String statusText) {
        this.owner = owner;
        this.courseware = courseware;
        this.statusText = statusText;
    }

    @Override
    public void onSure() {
        owner.updateDownloadButton(courseware, statusText);
    }
}
