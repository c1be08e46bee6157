/*
 * Hides the dial pad on a touch while the search panel is visible and the result list has items;
 * returning true then consumes the touch, otherwise it passes on.
 */
package com.meltelin.douhui;

import android.view.MotionEvent;
import android.view.View;

class CallPadTouchListener implements View.OnTouchListener {

	final CallPadActivity activity;

	CallPadTouchListener(CallPadActivity callpadactivity) {
		super();
		this.activity = callpadactivity;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		boolean cont = false;
		if (activity.searchPanel.getVisibility() == View.VISIBLE
				&& activity.resultList.getCount() > 0) {
			activity.hideDialpad();
			cont = true;
		}
		return cont;
	}
}
