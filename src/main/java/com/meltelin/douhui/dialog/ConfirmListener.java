/*
 * Callback with one method and no arguments; the implementer runs its confirmed action in onSure.
 */
package com.meltelin.douhui.dialog;

public interface ConfirmListener {

    void onSure();
}
