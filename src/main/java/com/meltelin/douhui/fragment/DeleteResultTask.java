/*
 * Runs on the fragment's handler thread to toast the deletion outcome; on success it also hides
 * the chat and delete rows.
 */
package com.meltelin.douhui.fragment;

import android.view.View;

import com.meltelin.douhui.util.ToastUtil;

class DeleteResultTask implements Runnable {
    final ContactDetailFragment fragment;
	private final boolean result;

	DeleteResultTask(ContactDetailFragment fragment, boolean result) {
        this.fragment = fragment;
        this.result=result;
    }

	@Override
	public void run() {
		String string=result?"好友解除成功":"好友解除失败,请稍候重试";
		ToastUtil.showShortToast(fragment.activity, string);
		if (result) {
			fragment.hideChatLayout();
			fragment.deleteLayout.setVisibility(View.GONE);
		}
	}

}
