/*
 * Shows a two-button dialog with the given text; pressing sure finishes the activity with
 * RESULT_OK.
 */
package com.meltelin.douhui;

import com.meltelin.douhui.dialog.TwoButtonDialog;

class ShowConfirmTask implements Runnable {

    final LiveBaseActivity activity;

    ShowConfirmTask(LiveBaseActivity activity, String text) {
        this.activity = activity;
        this.message = text;
    }
    @Override
    public void run() {
        // Any exception while building or showing the dialog is swallowed, so the activity stays
        // open with no dialog.
        try {
            new TwoButtonDialog(activity, message).setSureListener(new ConfirmResultListener(this)).show();
        }catch (Exception ignored) {

        }
    }
    private final String message;
}
