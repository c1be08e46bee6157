/*
 * Starts a new CallLogLoadTask for the observer's activity, passing the activity's contacts list
 * so the reloaded call log gets names matched against it.
 */
package com.meltelin.douhui;

import java.util.ArrayList;

class ContactsLoadRunnable implements Runnable {
	final CallPadContentObserver owner;

	ContactsLoadRunnable(CallPadContentObserver callpadcontentobserver) {
		super();
		this.owner = callpadcontentobserver;
	}

	public void run() {
		new CallLogLoadTask(owner.activity).execute(owner.activity.contacts);
	}
}
