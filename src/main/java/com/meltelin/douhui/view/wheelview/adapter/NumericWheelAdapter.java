package com.meltelin.douhui.view.wheelview.adapter;

import android.content.Context;

/**
 * Whole numbers from min to max, item 0 being min. getItemText gives the bare number ("7"); the
 * label ("月") is only drawn after it.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private int minValue;
	private int maxValue;
	private String label = null;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getMax() {
		return maxValue;
	}

	/**
	 * The wheel showing this adapter must be invalidated afterwards.
	 */
	public void setMinMaxValue(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// Min 1, max 12 gives 12 items. Max below min gives a count of 0 or less.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// With min 1, item 6 is "7".
			return String.valueOf(minValue + index);
		}
		return null;
	}

	@Override
	public String getDisplayText(int index) {
		String text = getItemText(index);
		if (text != null && label != null) {
			// The label goes straight after the number, so "7" with "月" shows as "7月".
			return text + label;
		}
		return text;
	}
}
