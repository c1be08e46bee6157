package com.meltelin.douhui;

/**
 * Result of the chat sign-in the live player starts when the user is not signed in yet; it does
 * what LoginCallback does for any live screen.
 */
class LiveLoginCallback extends LoginCallback {

	LiveLoginCallback(LivePlayerActivity activity) {
		// Adds no behaviour of its own. Success and error handling come from LoginCallback.
		super(activity);
	}
}
