/*
 * Toggles the checked state of one grid cell and updates its checkbox and filter in place.
 * Checking is refused with a toast once the selected count reaches maxSelectCount. For example,
 * with a maximum of 9 and 9 checked, a tenth tap is rejected. Unchecking is always allowed.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.ImageView;

import com.meltelin.douhui.util.ToastUtil;

class PhotoItemClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;

	private final int position;
	private final ImageView checkBox;
	private final ImageView image;

	PhotoItemClickListener(PhotoGridAdapter mAdapter,int position, ImageView checkBox, ImageView image) {
		this.adapter= mAdapter;
		this.position = position;
		this.checkBox = checkBox;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		boolean isChecked = !adapter.checkedStates.get(position);
		if (isChecked && adapter.activity.maxSelectCount <= adapter.getSelectedCount()) {
			ToastUtil.showShortToast(adapter.activity.app, "不能再选了,已到最大值");
		} else {
			adapter.checkedStates.put(position, isChecked);
			checkBox.setSelected(isChecked);
			if (isChecked) {
				image.setColorFilter(adapter.activity.getResources().getColor(R.color.alpha_50));
			} else {
				image.setColorFilter(null);
			}
		}
	}
}
