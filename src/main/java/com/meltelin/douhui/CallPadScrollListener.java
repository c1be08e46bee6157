/*
 * Shows or hides the floating dial-pad keyboard by scroll direction while the dial pad is hidden,
 * comparing the last visible position with the one the activity stored on the previous callback.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AbsListView;

class CallPadScrollListener implements AbsListView.OnScrollListener {
	final CallPadActivity activity;

	CallPadScrollListener(CallPadActivity callpadactivity) {
		super();
		this.activity = callpadactivity;
	}

	public void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One past the last visible position, e.g. first 5 with 8 visible gives 13.
		int last = visibleItemCount + firstVisibleItem;
		// Lists of 10 items or fewer never change the keyboard.
		if(!activity.isDialpadVisible() && totalItemCount > 10) {
			// -1 means nothing is stored yet, so the first callback only records a position.
			if(activity.previousLastVisible != -1) {
				// Scrolling toward later items calls scheduleKeyboardUpdate with false; scrolling
				// back shows the keyboard at once and calls it with true.
				if(activity.previousLastVisible < last) {
					activity.scheduleKeyboardUpdate(false, false);
				}
				else if(activity.previousLastVisible > last) {
					// 显示固定按键
					activity.floatKeyboard.setVisibility(View.VISIBLE);
					activity.scheduleKeyboardUpdate(true, false);
				}
				
			}
			// previousLastVisible holds the last visible position from the previous callback.
			if(activity.previousLastVisible != last) {
				activity.previousLastVisible = last;
			}
		}

	}

	/**
	 * When scrolling stops with the dial pad hidden, the floating keyboard is made visible again.
	 */
	public void onScrollStateChanged(AbsListView abslistview, int status) {
		if(!activity.isDialpadVisible() && status == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.floatKeyboard.setVisibility(View.VISIBLE);
		}
	}
}
