/*
 * Hides the soft keyboard using the window token of the activity's focused view. With no focused
 * view, nothing happens. HIDE_NOT_ALWAYS leaves a keyboard open if it was forced open.
 */
package com.meltelin.douhui.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil
{

	public static void hideKeyboard(Activity activity)
	{
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (activity.getCurrentFocus() != null)
		{
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
