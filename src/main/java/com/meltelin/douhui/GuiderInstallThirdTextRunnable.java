/*
 * Runnable that sets the type field's text to the given string and its tag to the activity's
 * typeCode, read at run time.
 */
package com.meltelin.douhui;

class GuiderInstallThirdTextRunnable implements Runnable {

    final KOnlineGuiderInstallActivity activity;
    private final String text;

    GuiderInstallThirdTextRunnable(KOnlineGuiderInstallActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.typeEdit.setText(text);
        activity.typeEdit.setTag(activity.typeCode);
    }
}
