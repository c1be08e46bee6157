/*
 * One-shot layout listener. On the first global layout it copies the photo list's height into
 * listHeight for togglePanel, then unregisters itself so later layouts never change that value.
 */
package com.meltelin.douhui.fragment;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

class ListLayoutListener implements OnGlobalLayoutListener {

	final DetailCameraFragment fragment;
	
	ListLayoutListener(DetailCameraFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onGlobalLayout() {
		fragment.listHeight = fragment.photoList.getHeight();
		fragment.photoList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
