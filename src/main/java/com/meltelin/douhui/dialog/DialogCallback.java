/*
 * Callback with two methods, letting a caller react to a dialog's positive or negative choice.
 */
package com.meltelin.douhui.dialog;

public interface DialogCallback {
    void onPositive();
    void onNegative();
}
