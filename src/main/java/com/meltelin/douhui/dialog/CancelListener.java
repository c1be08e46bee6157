/*
 * Callback run by ConfirmDialog2 and TwoButtonDialog when their cancel button is tapped, before
 * they dismiss.
 */
package com.meltelin.douhui.dialog;

public interface CancelListener {
	public void onCancel();
}
