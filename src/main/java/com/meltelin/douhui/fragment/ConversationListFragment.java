/*
 * Shows the user's chat conversations as a list sorted by message time, with an
 * invite-notification entry merged in as a pseudo conversation when one exists. refreshList
 * fetches the latest invite message, rebuilds the shared conversations list through
 * loadConversations, then creates or updates the ChatListAdapter and toggles a lazily inflated
 * empty view. A tap opens the chat screen, or the invite log for the HelpDesk-typed invite entry.
 * A long press asks for confirmation and deletes through ConversationDeleteConfirm. onCreateView
 * and onActivityCreated must both run before refreshList, which uses the list view, inflater and
 * application they set.
 */
package com.meltelin.douhui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMGroup;
import com.meltelin.douhui.ChatActivity;
import com.meltelin.douhui.InviteMsgLogActivity;
import com.meltelin.douhui.MsgListActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatListAdapter;
import com.meltelin.douhui.adapter.ConversationActionListener;
import com.meltelin.douhui.sort.ConversationTimeComparator;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fetch message conversation list.
 * 
 */
public class ConversationListFragment extends Fragment implements ConversationActionListener
{
	private ListView listView = null;
	private ChatListAdapter adapter = null;
	private LayoutInflater inflater = null;	
	private MyApplication app = null;
	private ViewStub emptyViewStub;
	private View emptyView;
	/**
	 * Package-private because ConversationDeleteConfirm and DeleteConversationTask read it through
	 * the fragment to show loading and report deletion.
	 */
	MsgListActivity activity;
	
	@Override
	public void onConversationClick(EMConversation conversation)
	{
		if(conversation == null)
			return;
		
		Activity a = getActivity();
		if(a == null)
		{
			Logger.log("MsgFragment getActivity is null ....");
			return;
		}
		
		Intent intent;
		// HelpDesk is the type loadConversations gives the invite-message entry, so that entry
		// opens the invite log instead of a chat.
		if(conversation.getType() == EMConversationType.HelpDesk)
		{
			intent = new Intent(a, InviteMsgLogActivity.class);
		}else
		{
			intent = new Intent(a, ChatActivity.class);
			// The chatType extra is 3 for chat rooms, 2 for group chats and 1 for every other
			// type.
			if(conversation.getType() == EMConversationType.ChatRoom)
			{
				intent.putExtra("chatType", 3);
				
			}else if(conversation.getType() == EMConversationType.GroupChat)
			{
				intent.putExtra("chatType", 2);
			}else
			{
				intent.putExtra("chatType", 1);
			}
			intent.putExtra("userId", conversation.conversationId());
		}
		
		a.startActivity(intent);
	}
	
	@Override
	public void onConversationLongClick(EMConversation conversation)
	{
		if(conversation == null)
			return;
		
		// Stays null until onActivityCreated, and the dialog needs a host activity, so an early
		// long press is ignored.
		if(activity == null)
		{
			return;
		}
		new TwoButtonDialog(activity, "您确定要删除该会话和消息记录吗?")
				.setSureListener(new ConversationDeleteConfirm(this, conversation)).show();
	}
	
	/**
	 * Cleared and refilled in place by refreshList, so the same list object goes to the adapter on
	 * every refresh.
	 */
	protected List<EMConversation> conversations = new ArrayList<EMConversation>();
	
	protected List<EMConversation> loadConversations(InviteMessage message)
	{
		// The key/value pairs are collected as (time, conversation) so one comparator can order
		// chats and the invite entry together.
		Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
		
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		
		//check conversation one by one
		synchronized (map)
		{
			for (EMConversation conversation : map.values())
			{				
				// Chat rooms are never listed.
				if (conversation.getType() == EMConversationType.ChatRoom)
				{
					continue;
				}
				
				// Group conversations are skipped when the group is unknown locally, has no name,
				// or has a name ending in _secret or _yimsg.
				if (conversation.getType() == EMConversationType.GroupChat)
				{
					EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
					
					if(group == null)
						continue;
					
					if(group.getGroupName() == null)
						continue;
					
					if (group.getGroupName().endsWith("_secret") || group.getGroupName().endsWith("_yimsg"))
					{
						continue;
					}
					
				}
				
				// filter empty conversation
				if (conversation.getAllMessages().size() <= 0)
				{
					// Skipping empty conversations also guarantees that getLastMessage below has a
					// message to read its time from.
					continue;
				}				
				sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
			}
		} 
		
		//把消息通知作为一个会话添加进去，以便进行排序
		if(message != null)
		{
			// The true flag creates the "invitemsg" HelpDesk conversation if it is absent. Its ext
			// field stores the invite message id, and its sort key is the invite's time instead of
			// a chat message time.
			EMConversation conversation = EMClient.getInstance().chatManager().getConversation("invitemsg", EMConversationType.HelpDesk, true);
			conversation.setExtField(String.valueOf(message.getId()));		
			sortList.add(new Pair<Long, EMConversation>(message.getTime(), conversation));
		}
		
		try
		{
			// If sorting throws, the failure is only logged and the collection order is kept.
			Collections.sort(sortList, new ConversationTimeComparator());
		}catch (Exception e)
		{
			Logger.log("sortConversationByLastChatTime Exception :"+e.toString());
		}
		
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList)
		{
			list.add(sortItem.second);
		}
		
		 return list;
	}
	
	public void refreshList()
	{
		// May be null. In that case no invite entry is added and the adapter receives null.
		InviteMessage message = InviteMessage.getLatestInviteMsgAndAllUnread();
				
		conversations.clear();
		conversations.addAll(loadConversations(message));
		if(adapter == null)
		{
			adapter = new ChatListAdapter(app, inflater, this, conversations, message);
			listView.setAdapter(adapter);
		}else
		{
			adapter.setData(conversations, message);
			adapter.notifyDataSetChanged();
		}
		
		// The empty view appears only when the adapter reports zero rows, including the invite
		// entry.
		showEmptyView(adapter.getCount() < 1);
	}
	
	private void showEmptyView(boolean show)
	{
		if(show)
		{
    		// A ViewStub can be inflated only once, so the first show inflates and fills it, and
    		// later shows just make it visible again.
    		if(emptyView == null)
    		{
    			 emptyView = emptyViewStub.inflate();
    			 TextView textView = (TextView) emptyView.findViewById(R.id.txtvEmpty);
    			 ImageView imageView = (ImageView) emptyView.findViewById(R.id.imgvEmpty);
    			 imageView.setImageResource(R.drawable.icon_msg_empty);
    			 textView.setText("没有消息记录");
    		}else{
    			emptyView.setVisibility(View.VISIBLE);
    		}			
		}else
		{
			if(emptyView  != null)
				emptyView.setVisibility(View.GONE);
		}
	}
	
	public void refreshAdapter()
	{
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The host must be a MsgListActivity; any other host makes this cast throw.
		activity = (MsgListActivity) getActivity();
		app = (MyApplication) activity.getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		
		View rootView = inflater.inflate(R.layout.conversation_list_fragment, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView);
		emptyViewStub = (ViewStub) rootView.findViewById(R.id.viewStub);
		
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Dropping the adapter makes the next refreshList build a new one and attach it to the
		// list view.
		adapter = null;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
