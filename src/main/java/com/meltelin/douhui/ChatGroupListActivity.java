package com.meltelin.douhui;

import android.os.Bundle;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the groups the user has joined; tapping one returns its id under "group_Id" with
 * RESULT_OK. The local list shows at once, then a server fetch refreshes it.
 */
public class ChatGroupListActivity extends BaseActivity {

	List<EMGroup> groups = null;
	GroupListAdapter adapter = null;
	private ListView listView = null;

	/**
	 * Reads the joined groups from the chat client. Secret and yimsg groups are left out, as in
	 * the conversation list.
	 */
	final void loadGroups() {
		// Reads the chat client's local group list; no server call is made here.
		List<EMGroup> all = EMClient.getInstance().groupManager().getAllGroups();
		List<EMGroup> list = new ArrayList<EMGroup>();
		if (all != null) {
			for (EMGroup group : all) {
				String name = group.getGroupName();
				// Groups without a name are kept; only these two name suffixes are filtered.
				if (name != null && (name.endsWith("_secret") || name.endsWith("_yimsg"))) {
					continue;
				}
				list.add(group);
			}
		}
		// groups is never null after this, even when the client returns no list.
		groups = list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_contact_group);
		setTitleText(getString(R.string.my_msg_groups));
		setBackClickListener(new ChatGroupListBackListener(this));

		listView = (ListView) findViewById(R.id.fragement_contact_group_listview);
		loadGroups();
		adapter = new GroupListAdapter(this);
		listView.setAdapter(adapter);

		showLoadingDialog();
		new LoadJoinedGroupsTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		adapter = null;
		groups = null;
		super.onDestroy();
	}
}
