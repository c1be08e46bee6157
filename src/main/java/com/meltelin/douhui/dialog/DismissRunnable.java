/*
 * Runnable that dismisses its AutoDismissDialog each time it is run.
 */
package com.meltelin.douhui.dialog;

class DismissRunnable implements Runnable {
    final AutoDismissDialog dialog;

    DismissRunnable(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
