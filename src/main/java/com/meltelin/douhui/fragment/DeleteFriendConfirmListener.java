/*
 * On confirming the delete dialog, starts DeleteFriendTask on a new thread for the activity's
 * contact number.
 */
package com.meltelin.douhui.fragment;

import com.meltelin.douhui.dialog.ConfirmListener;

class DeleteFriendConfirmListener implements ConfirmListener {
    final ContactDetailFragment fragment;

	DeleteFriendConfirmListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onSure() {
		String tel=fragment.activity.getContactNumber(); 
		new Thread(new DeleteFriendTask(this, tel)).start();
		
	}

}
