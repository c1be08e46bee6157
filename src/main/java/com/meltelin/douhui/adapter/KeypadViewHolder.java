/*
 * Holds one keypad cell's icon, digit and letter views, looked up once when KeypadAdapter inflates
 * the cell.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class KeypadViewHolder {
	public ImageView iconView;
	public TextView digitView;
	public TextView lettersView;
	
	final KeypadAdapter adapter;
	public KeypadViewHolder(KeypadAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
