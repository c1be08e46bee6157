/*
 * Shows the confirm-password clear button only while that field has focus and holds text. Losing
 * focus always hides it.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

/**
 * 确认密码的EditText焦点变化监听器
 * 
 */
class ConfirmPasswdFocusListener implements View.OnFocusChangeListener {
	final ModifyPasswdActivity activity;

	ConfirmPasswdFocusListener(ModifyPasswdActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (!TextUtils.isEmpty(activity.confirmPwdEdit.getText().toString())) {
				activity.confirmPwdClear.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE, so the button still keeps its space in the layout.
				activity.confirmPwdClear.setVisibility(View.INVISIBLE);
			}
		} else {
			activity.confirmPwdClear.setVisibility(View.INVISIBLE);
		}
	}
}
