/*
 * Runnable that puts the given text in the type field and sets the field's tag to the activity's
 * typeCode as it stands when run.
 */
package com.meltelin.douhui;

class GuiderInstallSecondTextRunnable implements Runnable {

    final KOnlineGuiderInstallActivity activity;
    private final String text;

    GuiderInstallSecondTextRunnable(KOnlineGuiderInstallActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.typeEdit.setText(text);
        activity.typeEdit.setTag(activity.typeCode);
    }
}
