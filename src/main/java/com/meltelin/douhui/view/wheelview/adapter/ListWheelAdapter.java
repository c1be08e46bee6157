package com.meltelin.douhui.view.wheelview.adapter;

import android.content.Context;

import java.util.List;

/**
 * Items from a list that can be swapped with setData, shown by their toString(). A null list
 * means no items.
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

	private List<T> items;

	public ListWheelAdapter(Context context, List<T> items) {
		super(context);
		// The caller's list is used as is; changes show once the wheel is redrawn.
		this.items = items;
	}

	/**
	 * The wheel showing this adapter must be invalidated afterwards.
	 */
	public void setData(List<T> items) {
		this.items = items;
	}

	/**
	 * Returns null when the index is outside the list.
	 */
	public T getItemByIndex(int index) {
		if (items != null && index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public String getItemText(int index) {
		T item = getItemByIndex(index);
		// A null element gives null, and the wheel leaves that row blank.
		return item == null ? null : item.toString();
	}
}
