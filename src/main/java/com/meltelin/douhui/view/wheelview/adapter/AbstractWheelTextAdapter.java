package com.meltelin.douhui.view.wheelview.adapter;

import android.content.Context;

/**
 * Base of the wheel adapters: a count of items and the text of each one. getItemText returns
 * null for an index outside the items.
 */
public abstract class AbstractWheelTextAdapter {

	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * While this is 0 the wheel draws no items and ignores touches.
	 */
	public abstract int getItemsCount();

	public abstract String getItemText(int index);

	/**
	 * The text the wheel draws for an item; adapters with a unit label append it here, so
	 * getItemText stays the bare value.
	 */
	public String getDisplayText(int index) {
		// The default display text is the bare item text.
		return getItemText(index);
	}
}
