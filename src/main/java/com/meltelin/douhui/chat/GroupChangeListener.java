/*
 * The five callbacks here ignore their events, so a subclass such as GroupChangeListener2
 * overrides only what it handles and can still be used wherever an EMGroupChangeListener is
 * expected.
 */
package com.meltelin.douhui.chat;

import com.hyphenate.EMGroupChangeListener;

/**
 * 群组事件监听的空实现,子类只覆盖需要的回调
 */
public abstract class GroupChangeListener implements EMGroupChangeListener {

	@Override
	public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
	}

	@Override
	public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
	}

	@Override
	public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
	}

	@Override
	public void onGroupDestroyed(String groupId, String groupName) {
	}
}
