/*
 * When a custom number is picked, switches the logged-in account to the chosen user unless that
 * user is already current. The switch request carries the current access token, phone number and
 * password, and its reply goes to the main activity's handler.
 */
package com.meltelin.douhui;

import android.text.TextUtils;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.CustomNoSelectListener;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.response.CustomNoResponse;

class UserSwitchCheckListener implements CustomNoSelectListener {
	final MainActivity activity;

	UserSwitchCheckListener(MainActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onSelect(CustomNoResponse response) {
		int selectUser = response.getUserId();
		LoginUser currentUser = NetController.getInstance().getUser();
		// With no logged-in user, nothing happens.
		if (null != currentUser) {
			// User ids are compared as strings; for example, selected id 42 matches a current id
			// of "42" and no switch happens.
			if (!TextUtils.isEmpty(currentUser.getUserId()) && currentUser.getUserId().equals(String.valueOf(selectUser))) {
				Logger.log("当前是同一个用户网点,不切换哦.." + currentUser.getUserId());
			} else {
				// The contact-delete receiver is registered before the switch request is sent.
				activity.registerContactDeleteReceiver();
				NetController.getInstance().switchUserCustom(activity.app.getLoginAccessToken(),
						currentUser.getTelNum(),
						currentUser.getUserPwd(),
						selectUser,
						activity.handler);
			}
		}
	}
}
