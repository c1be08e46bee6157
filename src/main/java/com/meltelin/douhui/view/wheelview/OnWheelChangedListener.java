package com.meltelin.douhui.view.wheelview;

/**
 * Called whenever the current item of a wheel changes, by scrolling or by setCurrentItem.
 */
public interface OnWheelChangedListener {
	/**
	 * oldValue and newValue are item indexes into the adapter, not item texts.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
