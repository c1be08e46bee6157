/*
 * Deletes a conversation and its stored messages off the UI thread. If it was the HelpDesk invite
 * entry, it also clears every stored InviteMessage. Afterwards it reports back to the host
 * activity on the UI thread.
 */
package com.meltelin.douhui.fragment;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.InviteMessage;

class DeleteConversationTask extends AsyncTask<EMConversation, Integer, Void>
{
	final ConversationListFragment fragment;
	
	
	
	DeleteConversationTask(ConversationListFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(EMConversation... params)
	{
		// Only the first argument is used. The true flag also removes the conversation's messages.
		EMClient.getInstance().chatManager().deleteConversation(params[0].conversationId(), true);
		if(params[0].getType() == EMConversationType.HelpDesk)
		{
			BaseBean.delteAllByBean(InviteMessage.class);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		fragment.activity.onConversationDeleted();
	}
}
