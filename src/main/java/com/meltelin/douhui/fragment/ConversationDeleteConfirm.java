/*
 * Handles confirmation of the delete dialog: it shows the host activity's loading indicator and
 * passes the chosen conversation to a DeleteConversationTask, which deletes it in the background.
 */
package com.meltelin.douhui.fragment;

import com.hyphenate.chat.EMConversation;
import com.meltelin.douhui.dialog.ConfirmListener;

class ConversationDeleteConfirm implements ConfirmListener
{
	final ConversationListFragment fragment;
	private final EMConversation conversation;
	
	ConversationDeleteConfirm(ConversationListFragment fragment, EMConversation conversation)
	{
		this.fragment = fragment;
		this.conversation = conversation;
	}

	@Override
	public void onSure()
	{
		fragment.activity.showLoading();
		new DeleteConversationTask(fragment).execute(conversation);		
	}
}
