/*
 * Lets the user tick contacts for a group chat and carries the selection between screens in the
 * "contacts" entry of CacheUtil. onCreate reads extra_type and fills a CompanyContactsAdapter from
 * the app's company contacts (type 1) or the CompanyContacts table. It then restores any cached
 * selection and, in add-member mode, hands the adapter the numbers cached under "groupMember".
 * onCountChanged, the CountChangeListener hook, drives the count label and the confirm button.
 * Leaving always writes the selection back to the cache, with RESULT_OK on confirm or result code
 * 1 on back; tapping the count label opens GroupChatSelectViewActivity with request code 0.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CompanyContactsAdapter;
import com.meltelin.douhui.adapter.ContactItem;
import com.meltelin.douhui.adapter.CountChangeListener;
import com.meltelin.douhui.chat.ActionCallback;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.view.sortbar.SideBar;

import java.util.ArrayList;

public class GroupChatSelectTwoActivity extends BaseActivity implements
		View.OnClickListener, CountChangeListener, ActionCallback {

	private SideBar sideBar = null;
	ListView listView = null;
	/**
	 * 已选择联系人个数显示
	 */
	private TextView countView = null;

	private Button confirmButton = null;

	CompanyContactsAdapter adapter = null;

	/**
	 * Source of the contact list: -1 (extra missing) makes onCreate leave at once, 1 uses the
	 * in-memory company contacts, and any other value reads the CompanyContacts table.
	 */
	private int type = -1;
	// 为true表示是群成员添加
	private boolean addMember = false;

	/**
	 * Label and confirm button are enabled together only while at least one contact is selected,
	 * so a zero count can never be confirmed.
	 */
	@Override
	public void onCountChanged(int count) {
		countView.setText(getString(R.string.group_have_people_hint, count));
		if (count > 0) {
			countView.setEnabled(true);
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
			countView.setEnabled(false);
		}
	}

	/**
	 * Called once the contact fetch started in onCreate finishes; type 1 lists the app's in-memory
	 * contacts, so only the database-backed types post the reload task to the UI thread. The
	 * adapter null check keeps a late callback after onDestroy from posting it.
	 */
	@Override
	public void onResult(boolean success) {
		if (success) {
			if (type != 1) {
				if(adapter!=null)
				runOnUiThread(new GroupChatContactsLoadTask(this));
			}
		}
	}

	/**
	 * The selected items go into the shared cache before finishing, because the caller reads them
	 * from there rather than from an Intent; a null adapter stores null.
	 */
	public void confirmSelection() {
		CacheUtil.put("contacts",
				adapter == null ? null : adapter.getSelectedItems());
		setResult(RESULT_OK);
		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the selected-members view, whose finish always stores its possibly edited
		// list under "contacts" and sets result 1, so resultCode is not checked here; the adapter
		// is rebuilt from that list and the count refreshed.
		if (requestCode == 0) {
			Object cache = CacheUtil.get("contacts", true);
			ArrayList<ContactItem> list = cache != null ? (ArrayList<ContactItem>) cache
					: null;
			adapter.setSelectedItems(list);
			adapter.notifyDataSetChanged();
			onCountChanged(adapter.getSelectedCount());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back still saves the current selection, but result code 1 rather than RESULT_OK lets the
	 * caller tell it apart from a confirmed choice.
	 */
	@Override
	public void onBackPressed() {
		CacheUtil.put("contacts",
				adapter == null ? null : adapter.getSelectedItems());
		setResult(1);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();

			break;
		case R.id.myselected_head_view:
			// The viewer is opened only when something is selected; the cache is refreshed first
			// because the viewer reads its list from there.
			if (adapter != null && adapter.getSelectedCount() > 0) {
				CacheUtil.put("contacts", adapter.getSelectedItems());
				Intent intent = new Intent(this,
						GroupChatSelectViewActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.group_complete:
			confirmSelection();
			setResult(RESULT_OK);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat_select_contact);

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		listView = (ListView) findViewById(R.id.group_select_list);
		countView = (TextView) findViewById(R.id.myselected_head_view);
		confirmButton = (Button) findViewById(R.id.group_complete);
		setBackClickListener(this);
		setTitleText(getString(R.string.group_select_members));
		countView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		sideBar.setOnTouchingLetterChangedListener(new GroupChatLetterChangedListener(this));

		type = getIntent().getIntExtra("extra_type", -1);
		addMember = getIntent().getBooleanExtra("extra_is_addmember", false);
		// A missing extra_type leaves immediately; onBackPressed runs while adapter is still null,
		// so null is cached under "contacts".
		if (type == -1)
			onBackPressed();
		else {

			// 联系人尚未就绪时，从环信服务器获取
			if (!app.isContactsLoaded()) {

				// The listener is added before the fetch starts so the onResult callback cannot be
				// missed.
				HuanxinManager hm = HuanxinManager.getInstance();

				hm.addListener(this);
				hm.fetchContactsFromServer();
			}

			// The cached selection is read before the adapter exists and applied after
			// setContacts, so the selection matches entries that are already loaded.
			Object o = CacheUtil.get("contacts", true);
			ArrayList<ContactItem> list = o != null ? (ArrayList<ContactItem>) o : null;

			adapter = new CompanyContactsAdapter(this, layoutInflater);
			if (type == 1) {
				adapter.setContacts(app.getCompanyContacts());
			} else
				adapter.setContacts(BaseBean.find(CompanyContacts.class));
			adapter.setSelectedItems(list);
			onCountChanged(adapter.getSelectedCount());
			// In add-member mode the current group's numbers, cached under "groupMember", are
			// given to the adapter as already checked.
			if(addMember){
				Object obj = CacheUtil.get("groupMember", false);
				if(obj != null){
					ArrayList<String> tels = (ArrayList<String>)obj;
					adapter.setCheckedNumbers(tels);
				}
			}
			listView.setAdapter(adapter);
			onCountChanged(adapter.getSelectedCount());

		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the adapter makes any later onResult callback skip the reload.
		adapter = null;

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
