/*
 * Shows the new-password clear button only while that field has focus and holds text. Losing focus
 * always hides it.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

/**
 * 输入新密码的EditText焦点变化监听器
 * 
 */
class NewPasswdFocusListener implements View.OnFocusChangeListener {
	final ModifyPasswdActivity activity;

	NewPasswdFocusListener(ModifyPasswdActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (!TextUtils.isEmpty(activity.newPwdEdit.getText().toString())) {
				activity.newPwdClear.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE, so the button still keeps its space in the layout.
				activity.newPwdClear.setVisibility(View.INVISIBLE);
			}
		} else {
			activity.newPwdClear.setVisibility(View.INVISIBLE);
		}
	}
}
