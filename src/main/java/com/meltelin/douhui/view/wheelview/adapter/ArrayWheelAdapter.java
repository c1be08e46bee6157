/*
 * Serves wheel items by index from the array given at construction; a null array counts as no
 * items.
 */
package com.meltelin.douhui.view.wheelview.adapter;

import android.content.Context;

/**
 * Items from a fixed array, shown by their toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public String getItemText(int index) {
		// A null element gives null like an index outside the array, and the wheel skips drawing
		// it.
		if (index >= 0 && index < getItemsCount() && items[index] != null) {
			return items[index].toString();
		}
		return null;
	}
}
