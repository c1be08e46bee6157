/*
 * Reacts to content changes by scheduling a contacts reload on the activity's UI handler 1.2
 * seconds later, and does nothing while that handler is null.
 */
package com.meltelin.douhui;

import android.database.ContentObserver;
import android.os.Handler;

class CallPadContentObserver extends ContentObserver {

	final CallPadActivity activity;
	
	CallPadContentObserver(CallPadActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if(activity.uiHandler != null) {
			activity.uiHandler.postDelayed(new ContactsLoadRunnable(this), 1200);
		}
	}

}
