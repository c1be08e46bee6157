/*
 * Handles a click on a live list row. In display mode 1, it opens the pusher only if all of these
 * hold: the start time is a digit string, the user has a real name, the live has a creator, the
 * start is still ahead, and the creator equals the user's real name. Every other mode opens the
 * player with the current mode.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.Logger;

class LiveClickListener2 implements View.OnClickListener {
	final LiveAdapter outer;
	private final LiveBean bean;

	LiveClickListener2(LiveAdapter adapter,final LiveBean b) {
		outer = adapter;
		bean = b;
	}

	@Override
	public void onClick(View v) {
		if (bean != null) {
			if (outer.displayMode == 1) {
				String startTime = bean.getStartTime();
				Logger.log("StartTime:" + startTime + " CreateTime:"
						+ bean.getCreateTime());
				LoginUser user = NetController.getInstance().getUser();
				if (!TextUtils.isEmpty(startTime) && TextUtils.isDigitsOnly(startTime)) {
					if (user != null && !TextUtils.isEmpty(user.getRealName())) {
						if (!TextUtils.isEmpty(bean.getCreateUser())) {
							// Milliseconds are divided by 1000 so they compare with a start time
							// stored in seconds.
							long current = System.currentTimeMillis() / 1000;
							Logger.log("current:" + current);

							// only the creator can act on a live that has not started yet
							if (current < Integer.valueOf(startTime)) {
								// The creator is matched by real name, so two users with the same
								// name both pass.
								if (bean.getCreateUser().equals(user.getRealName())) {
									outer.listener.openPusher(bean);
								}
							}
						}
					}
				}
			} else {
				outer.listener.openPlayer(bean, outer.displayMode);
			}
		}
	}
}
