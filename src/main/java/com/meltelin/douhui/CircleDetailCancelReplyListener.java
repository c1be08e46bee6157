/*
 * Closes the popup and clears the reply target. It then reopens the comment input with no hint, so
 * the next send posts a top-level comment on the circle.
 */
package com.meltelin.douhui;

import android.view.View;

class CircleDetailCancelReplyListener implements View.OnClickListener {
    final CircleDetailActivity activity;

    CircleDetailCancelReplyListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.commentHelp = null;
        activity.showCommentInput(null);
    }
}
