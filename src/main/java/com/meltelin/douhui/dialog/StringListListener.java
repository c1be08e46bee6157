/*
 * Receives the position of the row tapped in StringListDialog.
 */
package com.meltelin.douhui.dialog;

public interface StringListListener {
	public void onItemSelected(int item);
}
