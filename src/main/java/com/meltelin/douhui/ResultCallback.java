/*
 * Callback with a single onComplete method that carries no result value.
 */
package com.meltelin.douhui;

public interface ResultCallback {
	void onComplete();
}
