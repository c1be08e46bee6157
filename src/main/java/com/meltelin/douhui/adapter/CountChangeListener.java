/*
 * Callback that receives the new selection count after each toggle.
 */
package com.meltelin.douhui.adapter;

public interface CountChangeListener {
	public void onCountChanged(int count);
}
