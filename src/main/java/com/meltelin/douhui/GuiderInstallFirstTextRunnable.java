/*
 * Runnable that writes the given text into the type field and tags the field with the activity's
 * typeCode, read when it runs rather than when it is built.
 */
package com.meltelin.douhui;

class GuiderInstallFirstTextRunnable implements Runnable {

    final KOnlineGuiderInstallActivity activity;
    private final String text;

    GuiderInstallFirstTextRunnable(KOnlineGuiderInstallActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.typeEdit.setText(text);
        activity.typeEdit.setTag(activity.typeCode);
    }
}
