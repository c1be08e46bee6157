/*
 * Called when a row's remove button is pressed; the receiver must remove the item itself.
 */
package com.meltelin.douhui.adapter;

public interface ItemActionListener {
	public void onItemRemoved(Object item);
}
