/*
 * Lists contacts of the type given by EXTRA_CONTACT_TYPE, and closes when that extra is missing.
 * Type 0 shows company contacts, taken from the application cache or loaded by
 * ContactListLoadTask, with avatars copied from stored contacts that have the same number. Any
 * other type shows contacts from HuanxinManager, sorted with PinyinComparator. That list refreshes
 * after a successful server fetch, on an "action_contact_changed" local broadcast, and on each
 * resume after the first. A SideBar of letters and its hint text drive list navigation through
 * ContactListLetterChangeListener. The HuanxinManager listener and the broadcast receiver
 * registered in onCreate are removed in onDestroy.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.ContactListAdapter;
import com.meltelin.douhui.chat.ActionCallback;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.sortbar.PinyinComparator;
import com.meltelin.douhui.view.sortbar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListActivity extends BaseActivity implements
		ActionCallback {

	public static final String EXTRA_CONTACT_TYPE = "extra_type";

	public static final String EXTRA_CLICKITEM_OPERATION = "extra_clickitem_opetraion";

	public static final String EXTRA_NEED_SEARCH = "extra_need_search";

	private RelativeLayout rootLayout = null;

	ListView contactListView = null;

	private SideBar sideBar = null;

	private TextView letterHint = null;

	ContactListAdapter contactAdapter = null;

	/**
	 * -1 stands for "no type given"; onCreate then finishes immediately.
	 */
	int contactType = -1;

	/**
	 * Read from EXTRA_CLICKITEM_OPERATION, defaulting to 1 when the extra is absent.
	 */
	int clickOperation = 1;

	private ContactListReceiver changeReceiver;

	/**
	 * Lets onResume skip the first call, because onCreate has already filled the list.
	 */
	private boolean hasResumed = false;

	private boolean needSearch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);
		contactType = getIntent().getIntExtra(EXTRA_CONTACT_TYPE, -1);
		clickOperation = getIntent().getIntExtra(EXTRA_CLICKITEM_OPERATION, 1);
		Logger.log("type :" + contactType);
		if (contactType == -1) {
			finish();
			return;
		}

		needSearch = getIntent().getBooleanExtra(EXTRA_NEED_SEARCH, false);
		if (needSearch) {
			LinearLayout searchLayout = (LinearLayout) findViewById(R.id.contact_head_search_btn);
			searchLayout.setVisibility(View.VISIBLE);
			searchLayout
					.setOnClickListener(new ContactListSearchClickListener(
							this));

		}

		setBackClickListener(new ContactListBackClickListener(this));

		rootLayout = (RelativeLayout) findViewById(R.id.contact_list_root);
		contactListView = (ListView) rootLayout
				.findViewById(R.id.all_members_list_view);
		sideBar = (SideBar) rootLayout.findViewById(R.id.sidrbar);
		letterHint = (TextView) rootLayout
				.findViewById(R.id.select_contck_dialog);
		sideBar.setTextView(letterHint);
		sideBar.setOnTouchingLetterChangedListener(new ContactListLetterChangeListener(this));

		contactAdapter = new ContactListAdapter(this, layoutInflater,
				new ContactListPickListener(this));
		contactAdapter.setCallType(contactType);
		if (contactType == 0) {
			setTitleText(getString(R.string.contact_book_text));
			ArrayList<CompanyContacts> companyList = app.getCompanyContacts();
			// A null or empty cache starts the async load; otherwise, the cached list is shown at
			// once.
			if (companyList == null || companyList.size() < 1) {
				new ContactListLoadTask(this).execute();
			} else {
				showContacts(companyList);
			}
		} else {
			// The server fetch runs only until the app records a sync. This activity listens so
			// that onResult can refresh the list once the fetch succeeds.
			if (!app.hasSyncContactFromServer()) {
				HuanxinManager.getInstance().addListener(this);
				HuanxinManager.getInstance().fetchContactsFromServer();
			}
			// Stored contacts are shown right away, without waiting for the server fetch.
			reloadContacts();
			changeReceiver = new ContactListReceiver(this);
			localBroadcastManager = LocalBroadcastManager.getInstance(app);
			localBroadcastManager.registerReceiver(changeReceiver,
					new IntentFilter("action_contact_changed"));
			setTitleText(getString(R.string.im_title_mycontacts));
			ImageButton searchButton = (ImageButton) findViewById(R.id.head_right_btn);
			searchButton.setImageResource(R.drawable.search_selector);
			searchButton
					.setOnClickListener(new ContactListTypeSearchClickListener(
							this));
			contactAdapter.setLongClickListener(new ContactListLongClickListener(this));
			// In the type 0 branch, the adapter is attached later, inside showContacts.
			contactListView.setAdapter(contactAdapter);
		}
	}

	@Override
	protected void onDestroy() {

		// The receiver exists only for non-zero types, so the null check also covers the type 0
		// path.
		if (changeReceiver != null) {
			localBroadcastManager.unregisterReceiver(changeReceiver);
			changeReceiver = null;
		}
		super.onDestroy();
		// Removal is called for every type, including type 0 where no listener was added.
		HuanxinManager.getInstance().removeListener(this);
		if (contactAdapter != null) {
			contactAdapter.clear();
			contactAdapter = null;
		}
		layoutInflater = null;
		System.gc();
	}

	/**
	 * The contacts are copied into a new list before sorting, so the list returned by loadContacts
	 * is not reordered. Does nothing once onDestroy has cleared the adapter.
	 */
	final void reloadContacts() {
		if (contactAdapter != null) {
			contactAdapter.clear();
			List<CompanyContacts> contacts = new ArrayList<CompanyContacts>();
			contacts.addAll(HuanxinManager.getInstance().loadContacts());
			// If sorting throws, the exception is swallowed and the contacts keep their stored
			// order.
			try {
				Collections.sort(contacts, new PinyinComparator());
			} catch (Exception e) {
			}
			contactAdapter.setContacts(contacts);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Company contacts (type 0) are not reloaded here; only the views are redrawn.
		if (hasResumed && contactAdapter != null) {
			if (contactType != 0) {
				reloadContacts();
			}
			contactAdapter.notifyDataSetChanged();
		}
		hasResumed = true;
	}

	/**
	 * ContactInfoActivity closes at once if the contact's number is empty.
	 */
	void startContactInfo(CompanyContacts contact) {
		Intent i = new Intent(ContactListActivity.this,
				ContactInfoActivity.class);
		i.putExtra(ContactInfoActivity.KEY_CONTACT_TYPE, contactType);
		i.putExtra(ContactInfoActivity.KEY_NAME, contact.getName());
		i.putExtra(ContactInfoActivity.KEY_NUMBER, contact.getNumber());
		i.putExtra(ContactInfoActivity.KEY_PUBLIC_TEL, contact.isPublicTel());
		startActivity(i);
	}

	public void showContacts(ArrayList<CompanyContacts> contacts) {
		if (contactAdapter == null) {
			return;
		}
		// Each contact takes the avatar of the first stored contact whose non-null number is
		// equal, even if that avatar is null. The scan is nested, so 200 contacts against 300
		// stored ones take up to 60,000 comparisons.
		if (contacts != null && !contacts.isEmpty()) {
			// take avatars from the stored contacts with the same number
			List<CompanyContacts> dbList = HuanxinManager.getInstance()
					.loadContacts();
			if (dbList != null && !dbList.isEmpty()) {
				for (CompanyContacts contact : contacts) {
					for (CompanyContacts temp : dbList) {
						if (contact.getNumber() != null
								&& temp.getNumber() != null) {
							if (temp.getNumber().equals(contact.getNumber())) {
								contact.setAvater(temp.getAvater());
								break;
							}
						}
					}
				}
			}
		}
		// A null or empty list is still passed to the adapter and attached.
		contactAdapter.setContacts(contacts);
		contactListView.setAdapter(contactAdapter);
	}

	public void setLoading(boolean isLoading) {
		// The update is posted to the UI thread, so this can be called from a background thread.
		runOnUiThread(new ContactDeleteResultRunnable(this, isLoading));
	}

	@Override
	public void onResult(boolean success) {

		if (success) {
			if (contactType != 0 && contactAdapter != null) {
				runOnUiThread(new ContactListRefreshRunnable(this));
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
