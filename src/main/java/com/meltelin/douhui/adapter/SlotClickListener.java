package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.util.ToastUtil;

/**
 * Handles a slot's add button, asking the fragment for a new photo of that slot's type only while
 * that exact type has fewer than two photos, and otherwise showing a toast.
 */
class SlotClickListener implements View.OnClickListener {

	final PhotoSlotAdapter adapter;
	private final PhotoRequirement slot;

	SlotClickListener(PhotoSlotAdapter photoSlotAdapter, PhotoRequirement slot) {
		this.adapter = photoSlotAdapter;
		this.slot = slot;
	}

	@Override
	public void onClick(View v) {

		// at most two photos per slot type
		if(adapter.countPhotos(slot.photoType) < 2) {
			adapter.listener.selectPhotoType(slot.photoType);
		} else {
			ToastUtil.showShortToast(MyApplication.getInstance(),"每个分类下最多只允许拍2张照片");
		}
	}
}
