/*
 * Deletes a chat contact on a worker thread, first through the chat SDK and then from
 * HuanxinManager's local store, and reports the outcome to the fragment.
 */
package com.meltelin.douhui.fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.meltelin.douhui.chat.HuanxinManager;

class DeleteFriendTask implements Runnable {
    final DeleteFriendConfirmListener confirmListener;
	private final String tel;
	DeleteFriendTask(DeleteFriendConfirmListener confirmListener, String tel) {
        this.confirmListener = confirmListener;
        this.tel=tel;
    }

	@Override
	public void run() {
		boolean result=true;
		try {
			EMClient.getInstance().contactManager().deleteContact(tel);
			// A HyphenateException from the SDK call skips the local delete and reports false.
			HuanxinManager.getInstance().deleteContact(tel);
		} catch (HyphenateException e) {
			result=false;
			
		}
		confirmListener.fragment.notifyFriendDeleted(result);
		
	}
	
	
}
