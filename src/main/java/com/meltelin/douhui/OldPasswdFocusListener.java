/*
 * Shows the old-password clear button only while that field has focus and holds text. Losing focus
 * always hides it.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;

/**
 * 输入旧密码的EditText焦点变化监听器
 * 
 */
class OldPasswdFocusListener implements View.OnFocusChangeListener {
	final ModifyPasswdActivity activity;

	OldPasswdFocusListener(ModifyPasswdActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (!TextUtils.isEmpty(activity.oldPwdEdit.getText().toString())) {
				activity.oldPwdClear.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE, so the button still keeps its space in the layout.
				activity.oldPwdClear.setVisibility(View.INVISIBLE);
			}
		} else {
			activity.oldPwdClear.setVisibility(View.INVISIBLE);
		}
	}
}
