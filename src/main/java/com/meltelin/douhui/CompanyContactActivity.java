/*
 * Shows the company directory one department at a time, in pages, and optionally collects a
 * selection of contacts. Selected contacts are either returned to the caller or sent as a
 * courseware recommendation. departmentStack keeps the path of opened departments: a placeholder
 * root, a push for each onDepartmentSelected, and a pop for each tap on the department back
 * button. While only the root is on the stack, requests go to "my department"; once a department
 * has been opened, requests name that department by id. Replies arrive as messages 5 or 6, and 77
 * for a recommendation, in handleMessage, which merges later pages into the adapter's existing
 * list. The selection in selectedContacts is handed to other screens through CacheUtil under
 * "contacts".
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.adapter.ContactItem;
import com.meltelin.douhui.adapter.DepartmentSelectListener;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.model.PagedResult;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.Department;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 企业通讯录
 */
public class CompanyContactActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, DepartmentSelectListener {
	/**
	 * Page info from the last successful department reply. hasNextPage reads it, and handleMessage
	 * rewrites its Data to hold every page loaded so far.
	 */
	private PagedResult<CompanyContacts> pageResult;
	private ListView listView;
	SwipeRefreshLayout refreshLayout;
	private Button confirmButton;
	private TextView selectedCountText, departmentName;
	public String coursewareId = null;
	private LinearLayout backLayout = null;
	private LinearLayout departmentBackLayout = null;
	/**
	 * Load-more footer. It is added in initViews and removed by handleMessage once the last page
	 * is loaded and the list is not empty.
	 */
	View footerView = null;
	/**
	 * Reset to false on every department reply.
	 */
	boolean loading = false;
	int lastVisibleIndex = 0;
	int pageNumber = 1;
	Handler handler = null;
	com.meltelin.douhui.adapter.DepartmentContactAdapter contactsAdapter = null;
	/**
	 * needSelect turns on selection mode with the "contacts" cache. addMember additionally reads
	 * the current group's member numbers for isUserSelected.
	 */
	private boolean needSelect, addMember;

	/**
	 * Never empty after onCreate: index 0 is a placeholder for the user's own department, with id
	 * -1, and the department back button never pops it.
	 */
	private ArrayList<Department> departmentStack = null;
	private ArrayList<ContactItem> selectedContacts = null;
	/**
	 * Phone numbers read from the "groupMember" cache, and only when both needSelect and addMember
	 * are set.
	 */
	private ArrayList<String> selectedUsers = null;

	public void openContactInfo(CompanyContacts item) {
		// 联系人信查看
		Intent searchIntent = new Intent(CompanyContactActivity.this,
				ContactInfoActivity.class);
		// Contact type 2 and request code 2; an OK result refreshes the list rows in
		// onActivityResult.
		searchIntent.putExtra("key_contact_type",
				2);
		searchIntent.putExtra("key_name", item.getName());
		searchIntent.putExtra("key_number", item.getNumber());
		searchIntent.putExtra("key_public_tel", item.isPublicTel());
		startActivityForResult(searchIntent,
				2);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a login token the screen closes before any layout is set, so no views or handler
		// exist.
		if (TextUtils.isEmpty(app.getLoginAccessToken())) {
			finish();
			return;
		}
		setContentView(R.layout.activity_company_contact_layout);
		setBackClickListener(this);
		coursewareId = getIntent().getStringExtra(
				"extra_courseware_id");
		needSelect = getIntent().getBooleanExtra(
				"extra_need_show_select", false);
		addMember = getIntent().getBooleanExtra("extra_is_add_member",
				false);
		// The bottom bar, count text and confirm button are only looked up in selection or
		// recommendation mode, so updateSelectedCount relies on one of those modes.
		if (TextUtils.isEmpty(coursewareId) && !needSelect) {
			setTitleText(getString(R.string.my_contact));
		} else {
			if (needSelect) {
				setTitleText(getString(R.string.my_contact));
				// A selection made earlier by the caller is picked up here, so the rows open
				// already ticked.
				Object d = CacheUtil.get("contacts", true);
				if (d != null) {
					selectedContacts = (ArrayList<ContactItem>) d;
				}
				if(addMember){
					// current members of the group
					Object d2 = CacheUtil.get("groupMember", false);
					if (d2 != null) {
						selectedUsers = (ArrayList<String>) d2;
					}
				}
			} else {
				setTitleText(getString(R.string.maketogether));
			}
			findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
			selectedCountText = (TextView) findViewById(R.id.selected_count);
			confirmButton = (Button) findViewById(R.id.btn_confirm);
			selectedCountText.setOnClickListener(this);
			confirmButton.setOnClickListener(this);
			updateSelectedCount();

		}
		initViews();

		handler = new Handler(this);
		departmentStack = new ArrayList<Department>();
		Department first = new Department();
		// The id -1 is not sent to the server: while the stack holds only this entry, requests use
		// getMyDepContacts instead.
		first.setDepartmentId(-1);
		first.setDepartmentName("所有部门");
		departmentStack.clear();
		departmentStack.add(first);
		loadContacts(true);
	}

	/**
	 * Always reloads page 1 of the user's own department, whatever department is on the stack.
	 * showTip only decides whether the refresh spinner starts.
	 */
	void loadContacts(boolean showTip) {
		if (showTip) {
			refreshLayout.setRefreshing(showTip);
		}
		pageNumber = 1;
		NetController.getInstance().getMyDepContacts(app.getLoginAccessToken(), pageNumber, handler);
	}

	/**
	 * The next page of the department shown: my department at the root of the stack, otherwise
	 * the department opened last.
	 */
	final void loadNextPage() {
		int size = departmentStack.size();
		// Example: with stack [root], page pageNumber + 1 of the user's department is asked for;
		// with [root, A, B], page pageNumber + 1 of B.
		if (size < 2) {
			NetController.getInstance().getMyDepContacts(app.getLoginAccessToken(), pageNumber + 1, handler);
		} else {
			NetController.getInstance().getDeparmentById(app.getLoginAccessToken(),
					departmentStack.get(size - 1).getDepartmentId(), pageNumber + 1, handler);
		}
	}

	private void initViews() {
		// The footer is inflated without a parent and added to the list before any adapter is set.
		footerView = layoutInflater.inflate(R.layout.load_more_loadding_layout,
				null);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		initSwipeRefreshLayout(refreshLayout);
		listView = (ListView) findViewById(R.id.repair_nform_list);
		departmentBackLayout = (LinearLayout) findViewById(R.id.department_back_button);
		departmentName = (TextView) findViewById(R.id.department_title);
		departmentBackLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		listView.addFooterView(footerView);
		refreshLayout
				.setOnRefreshListener(new CompanyContactRefreshListener(this));
		listView.setOnScrollListener(new CompanyContactScrollListener(this));
	}

	final boolean hasNextPage() {
		// False until the first successful reply sets pageResult.
		return pageResult != null && pageResult.hasNextPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request code 2 is the contact info screen; the rows are redrawn so changes made
			// there show.
			if (requestCode == 2) {
				if(contactsAdapter != null){
					contactsAdapter.notifyDataSetChanged();
				}
			}
		}else if(resultCode == Activity.RESULT_FIRST_USER){
			Object d = CacheUtil.get("contacts", true);
			if (d != null) {
				selectedContacts = (ArrayList<ContactItem>) d;
			}else{
				selectedContacts = null;
			}
			updateSelectedCount();
			if(contactsAdapter != null){
				contactsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The footer is hidden on each resume, and the screen closes if the user logged out while
		// it was in the background.
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(app.getLoginAccessToken())) {
			finish();
			return;
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
			// The inflater is only dropped when a handler existed, that is, when onCreate got past
			// the token check.
			layoutInflater = null;
		}
		if (pageResult != null) {
			if (pageResult.Data != null) {
				pageResult.Data.clear();
				pageResult.Data = null;
			}
			pageResult = null;
		}
		contactsAdapter = null;
		// In selection mode the list is left as it is, because submitSelection put this same list
		// object in the cache, and clearing it would empty the cached copy too.
		if (selectedContacts != null && !needSelect) {
			selectedContacts.clear();
			selectedContacts = null;
		}
		super.onDestroy();
	}

	/**
	 * Messages 5 and 6 carry one department page; arg1 == 1 means the adapter's data is replaced
	 * by this reply. An error reply turns that off and shows a toast instead; an unknown-user
	 * error logs out and stops. Returns true only for the logout case and a failed recommendation.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		case 5:
		case 6:// 部门联系人查询成功
			hideLoadingDialog();
			boolean showTip = msg.arg1 == 1;
			String errorMsg = null;
			loading = false;
			refreshLayout.setRefreshing(false);
			// The adapter's last flag is true in selection or recommendation mode, where rows can
			// be ticked.
			if (contactsAdapter == null) {
				contactsAdapter = new com.meltelin.douhui.adapter.DepartmentContactAdapter(
						CompanyContactActivity.this,
						layoutInflater,
						this,
						TextUtils.isEmpty(coursewareId) && !needSelect ? false
								: true);
			}
			Department datas = null;
			if (obj != null && obj instanceof String) {
				String json = obj.toString();
				ErrorResponse error = JsonUtil.getInstance().fromJson(json,
						ErrorResponse.class);
				if (error != null && !TextUtils.isEmpty(error.getExceptionType())) {
					errorMsg = error.getExceptionMessage();
					if(error.isNotExistUser()){
						app.logout(CompanyContactActivity.this, true);
						return true;
					}
					showTip = false;
				} else {
					datas = JsonUtil.getInstance().fromJson(json,
							Department.class);
				}

				// Null when the reply was an error or failed to parse; pageNumber then falls back
				// to 1.
				pageResult = datas != null ? datas.getPageInfo() : null;
				pageNumber = pageResult != null ? pageResult.PageNumber
						: 1;
				// Later pages are appended to the list the adapter already holds, and pageResult
				// points at that list. Example: page 1 held 20 contacts and page 2 brings 20, so
				// the adapter's list now has 40 even when setDepartment is not called.
				if (pageNumber > 1) {
					Department oldDatas = contactsAdapter.getDepartment();
					if (oldDatas != null) {
						List<CompanyContacts> old = oldDatas.getPageInfo().Data;
						old.addAll(pageResult.Data);
						pageResult.Data = old;
					}

				}
			} else if (!NetworkUtil.isNetworkAvailable(app)) {
				errorMsg = getString(R.string.net_error);
			}
			footerView.setVisibility(View.GONE);
			// The footer goes away only when there is no next page and rows exist; in every other
			// case it is put back if it was removed.
			if (!hasNextPage() && (contactsAdapter.getCount() > 0)) {
				listView.removeFooterView(footerView);
			} else if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
			if (showTip) {
				contactsAdapter.setDepartment(datas);
			} else if (!TextUtils.isEmpty(errorMsg)) {
				ToastUtil.showShortToast(CompanyContactActivity.this, errorMsg);
			}
			if (listView.getAdapter() == null) {
				listView.setAdapter(contactsAdapter);
			} else {
				contactsAdapter.notifyDataSetChanged();
			}
			break;
		case 77:// 推荐成功
			hideLoadingDialog();
			if (obj != null) {
				String json = (String) obj;
				// A reply reading "true" (case ignored) means success; any other text is then
				// parsed as an error.
				boolean success = Boolean.valueOf(json);
				if (success) {
					ToastUtil.showShortToast(app, "课件推荐成功");
					finish();
				} else {
					ErrorResponse error = JsonUtil.getInstance().fromJson(json,
							ErrorResponse.class);
					if (error != null && error.getExceptionType() != null) {
						// Failure toast; the screen stays open so the user can retry.
						ToastUtil.showShortToast(app, "课件推荐成失败:"
								+ error.getExceptionMessage());
						return true;
					}
				}
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			CompanyContactActivity.this.finish();
			break;
		case R.id.department_back_button:
			// Pops the current department unless only the root remains, then reloads page 1 of the
			// new top. Example: [root, A, B] becomes [root, A], and A's page 1 is requested under
			// A's title; [root, A] becomes [root], and the user's own department loads with the
			// back button hidden.
			int size = departmentStack.size();
			if (size > 1) {
				this.departmentStack.remove(size - 1);
			}
			size = departmentStack.size();
			Department d = departmentStack.get(size - 1);
			if (size < 2) {
				departmentBackLayout.setVisibility(View.INVISIBLE);
				departmentName.setText("我的部门");
				pageNumber = 1;
				NetController.getInstance().getMyDepContacts(app.getLoginAccessToken(), pageNumber, handler);
			} else {
				NetController.getInstance().getDeparmentById(app.getLoginAccessToken(),
						d.getDepartmentId(), 1, handler);
				departmentName.setText(d.getDepartmentName());
			}
			break;
		case R.id.selected_count:
			// The selection view receives the list through the cache and is started with request
			// code 1; its RESULT_FIRST_USER is handled in onActivityResult.
			if (selectedContacts != null && selectedContacts.size() > 0) {
				CacheUtil.put("contacts", selectedContacts);
				Intent selectIntent = new Intent(this,
						GroupChatSelectViewActivity.class);
				startActivityForResult(selectIntent,
						1);
			}
			break;
		case R.id.btn_confirm:
			// Without a courseware id the selection is returned to the caller; with one, the ids
			// are sent as a recommendation whose reply is message 77.
			if (selectedContacts != null && !selectedContacts.isEmpty()) {
				if (TextUtils.isEmpty(coursewareId)) {
					submitSelection();
				} else {
					showLoadingDialog();
					// The handler is null after onDestroy, so it is rebuilt before it is passed to
					// the request.
					if (handler == null) {
						handler = new Handler(this);
					}
					StringBuffer sb = new StringBuffer();
					Iterator<ContactItem> itr = selectedContacts.iterator();
					while (itr.hasNext()) {
						ContactItem ci = itr.next();
						sb.append(ci.id + ",");
					}
					NetController.getInstance().recommendCourseware(app.getLoginAccessToken(),
							coursewareId,
							sb.substring(0, sb.length() - 1), handler);
				}
			} else {
				ToastUtil.showShortToast(app, "请选择联系人");
			}
			break;
		default:
			break;
		}
	}

	private void updateSelectedCount() {
		// Both the count text and the confirm button are enabled only while at least one contact
		// is selected.
		int count = (selectedContacts == null) ? 0 : selectedContacts.size();
		selectedCountText.setText(getString(R.string.selected_count, count));
		if (count > 0) {
			selectedCountText.setEnabled(true);
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
			selectedCountText.setEnabled(false);
		}
	}

	@Override
	public void onDepartmentSelected(Department d) {
		// A null department is ignored. Otherwise it is pushed, shown as the title, and its page 1
		// is requested; a reply with page number 1 replaces the list rather than appending to it.
		if (d != null) {
			this.departmentStack.add(d);
			departmentName.setText(d.getDepartmentName());
			departmentBackLayout.setVisibility(View.VISIBLE);
			NetController.getInstance().getDeparmentById(app.getLoginAccessToken(),
					d.getDepartmentId(), 1, handler);
		}

	}

	/**
	 * Toggles a contact by id: an existing entry is removed and a new one added otherwise. The
	 * method returns right after the removal, so the iterator is not advanced again over the
	 * changed list.
	 */
	public void toggleContact(String name, String number, int id) {
		if(selectedContacts == null ){
			selectedContacts = new ArrayList<ContactItem>();
		}
		Iterator<ContactItem> iterator = selectedContacts.iterator();
		while (iterator.hasNext()) {
			ContactItem ci = iterator.next();
			if (id == ci.id) {
				selectedContacts.remove(ci);
				updateSelectedCount();
				return;
			}
		}
		ContactItem item = new ContactItem(number, name, id);
		this.selectedContacts.add(item);
		updateSelectedCount();
	}

	/**
	 * Linear scan by id; false while nothing has been selected.
	 */
	public boolean isContactSelected(int contactId) {
		if(selectedContacts != null){
			Iterator<ContactItem> iterator = selectedContacts.iterator();
			while (iterator.hasNext()) {
				ContactItem ci = iterator.next();
				if(contactId == ci.id){
					return true;
				}
			}
		}
		return false;
	}
	
	public void submitSelection() {
		// The caller reads the selection from the "contacts" cache after this RESULT_OK.
		CacheUtil.put("contacts", selectedContacts);
		CompanyContactActivity.this.setResult(RESULT_OK);
		CompanyContactActivity.this.finish();
	}
	
	/**
	 * Matches by phone number against the group's current members; a null number or a missing
	 * member list gives false.
	 */
	public boolean isUserSelected(String number){
		if(selectedUsers != null && number != null){
			Iterator<String> iterator = selectedUsers.iterator();
			while (iterator.hasNext()) {
				String ci = iterator.next();
				if(ci != null && ci.equals(number)){
					return true;
				}
			}
		}
		return false;
	}
}
