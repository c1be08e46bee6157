/*
 * A long press asks to finish the live only in display modes 0 and 1. Other modes return false and
 * leave the press unconsumed.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.LiveBean;

class LiveLongClickListener implements View.OnLongClickListener {
	final LiveAdapter outer;
	private final LiveBean bean;

	LiveLongClickListener(LiveAdapter adapter,final LiveBean b) {
		outer = adapter;
		bean = b;
	}

	@Override
	public boolean onLongClick(View v) {
		if (outer.displayMode == 1 
		|| outer.displayMode == 0) {
			outer.listener.confirmFinish(bean);
			return true;
		}
		return false;
	}
}
