/*
 * Lists stored invite messages, newest order as returned by getAllInviteMsgListOrderTime, after
 * first marking every stored invite as read, so opening the page clears the unread state. Closing
 * goes through InviteLogCloseListener, and onDestroy empties the adapter.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.widget.ListView;

import com.meltelin.douhui.adapter.InviteMessageAdapter;
import com.meltelin.douhui.storage.bean.InviteMessage;

public class InviteMsgLogActivity extends BaseActivity {

	private ListView listView;
	private InviteMessageAdapter inviteAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_title_listview);
		listView = (ListView) findViewById(R.id.list);
		setTitleText(getString(R.string.contact_notice));
		setBackClickListener(new InviteLogCloseListener(this));

		// Marking runs before the list is loaded, so the adapter receives messages already flagged
		// as read.
		InviteMessage.markAllReaded();
		
		inviteAdapter = new InviteMessageAdapter(this, layoutInflater);
	
		inviteAdapter.setMessages(InviteMessage.getAllInviteMsgListOrderTime());
		listView.setAdapter(inviteAdapter);
	

	}

	@Override
	protected void onDestroy() {
		inviteAdapter.clear();
		inviteAdapter = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
