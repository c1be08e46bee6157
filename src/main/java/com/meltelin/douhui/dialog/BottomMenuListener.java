/*
 * Callback for BottomMenuDialog2, with one method per option button; cancel has no callback.
 */
package com.meltelin.douhui.dialog;

public interface BottomMenuListener {
	public void onFirstClick();
	public void onSecondClick();
	public void onThirdClick();
}
