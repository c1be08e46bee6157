/*
 * Lists contacts in a plain ListView, either the read-only keys passed in the "contacts"
 * string-array extra when is_yimsg_receive is set, or the selection cached under "contacts" by the
 * picking screen. finish is overridden so every exit, including back and the early exits on an
 * empty list, stores the adapter's current items under "contacts" and sets result code 1, which is
 * how edits made here reach GroupChatSelectTwoActivity.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.widget.ListView;

import com.meltelin.douhui.adapter.ContactItem;
import com.meltelin.douhui.adapter.ContactListAdapter2;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupChatSelectViewActivity extends BaseActivity {


	private List<ContactItem> contacts = null;

	private ListView listView = null;

	private ContactListAdapter2 adapter = null;

	/**
	 * Every path out of this screen goes through here, so the cache always holds the list as the
	 * user left it.
	 */
	@Override
	public void finish() {
		setResult(1);
		CacheUtil.put("contacts",
				adapter == null ? null : adapter.getItems());
		super.finish();
	}
	@Override
	public void onBackPressed() {

		finish();
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_title_listview);

		boolean isYimsg = getIntent().getBooleanExtra("is_yimsg_receive", false);
		setBackClickListener(new GroupChatSelectViewBackListener(this));
		listView = (ListView) findViewById(R.id.list);
		
		adapter = new ContactListAdapter2<ContactItem>(this, layoutInflater);
		if(isYimsg){
			setTitleText(getString(R.string.yimsg_body_notice));
			String[] keys = getIntent().getStringArrayExtra("contacts");
			// A missing or empty key array has nothing to show, so the screen closes at once;
			// setShowActions(false) below makes this mode display-only.
			if(keys == null || keys.length < 1) {
				finish();
				return;
			}
			adapter.setItems(Arrays.asList(keys));
			adapter.setShowActions(false);
		}else{
			setTitleText(getString(R.string.group_selected_members));
			Object obj = CacheUtil.get("contacts",true);
			if(obj != null)
				contacts =(ArrayList<ContactItem>)obj;
			// With no cached selection there is nothing to review, so the screen finishes before
			// the adapter is attached.
			if (contacts == null || contacts.size() < 1) {
				finish();
				return;
			}
			adapter.setItems(contacts);
			Logger.log("GroupChatSelectViewActivity contacts size :"+ contacts.size());
		}
		

		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// Clearing the adapter's contacts here drops the list once this screen is destroyed.
		if (adapter != null) {
			adapter.clearContacts();
			adapter = null;
		}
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
