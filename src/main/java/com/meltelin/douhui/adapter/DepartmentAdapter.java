/*
 * Drives a list of departments whose rows expand into a nested contact list, requesting data
 * through NetController and receiving the JSON replies on its own Handler. A request with a
 * department id above zero fills that department's contacts page by page through mergeDepartment;
 * any other id replaces the whole department list. Tapping a title flips the department's isOpen
 * flag via DepartmentToggleListener, and getView then shows or hides the nested ContactsAdapter
 * list. Selected contact ids are gathered here in one list shared by all nested adapters and read
 * back with getSelectedContactIds; release drops queued replies and the department list.
 */
package com.meltelin.douhui.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meltelin.douhui.BaseActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.Department;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ExpandListView;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends BaseAdapter implements Handler.Callback {

	private MyApplication app;
	private BaseActivity activity;
	private Handler handler;
	private List<Department> departments;
	/**
	 * Id of the last requested department; handleMessage uses it to choose between merging a
	 * contact page (above zero) and taking the top-level list, and mergeDepartment uses it to find
	 * the row to update.
	 */
	private int currentDepartmentId = -1;
	/**
	 * Null until the first toggle; package-visible so ContactsAdapter can create and edit it
	 * directly.
	 */
	ArrayList<Integer> selectedContactIds = null;

	LayoutInflater inflater = null;

	public DepartmentAdapter(BaseActivity context, LayoutInflater inflater) {
		super();
		this.inflater = inflater;
		this.activity = context;
		this.app = context.app;
		this.handler = new Handler(this);
	}

	public Department getDepartment(int posion) {
		return (posion > -1 && posion < getCount()) ? departments.get(posion)
				: null;
	}

	/**
	 * Queued replies are removed before the handler is dropped, so none already posted is handled
	 * afterwards.
	 */
	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (departments != null) {
			departments.clear();
			departments = null;
		}
	}

	/**
	 * currentDepartmentId is set before the request so the reply is routed by this id; the loading
	 * dialog stays up until handleMessage hides it.
	 */
	public void loadDepartment(int deptId, int pageNumber) {
		activity.showLoadingDialog();
		currentDepartmentId = deptId;
		NetController.getInstance().getDeparmentById(app.getLoginAccessToken(),
				deptId, pageNumber, handler);
	}

	/**
	 * Only the row whose id equals currentDepartmentId changes. A page number above 1 appends the
	 * new contacts and records the page, e.g. page 2 with 20 contacts after page 1's 20 gives 40;
	 * page 1 or lower replaces the contacts outright, so reopening a department starts fresh. A
	 * reply without contacts leaves the row as it was.
	 */
	private void mergeDepartment(Department dept) {
		if (departments == null || dept == null) {
			return;
		}
		int count = departments.size();
		for (int i = 0; i < count; i++) {
			Department department = departments.get(i);
			if (currentDepartmentId == department.getDepartmentId()) {
				if (dept.Contacts != null) {
					if (dept.Contacts.PageNumber > 1) {
						department.Contacts.PageNumber = dept.Contacts.PageNumber;
						department.getContacts().addAll(dept.getContacts());
					} else {
						department.Contacts = dept.Contacts;
					}
				}
				break;
			}
		}
	}

	public void setDepartments(List<Department> departments) {
		this.departments = departments;
	}

	/**
	 * @return the selectedContactIds
	 */
	public ArrayList<Integer> getSelectedContactIds() {
		return selectedContactIds;
	}

	@Override
	public int getCount() {
		return departments == null ? 0 : departments.size();
	}

	@Override
	public Object getItem(int position) {
		return getDepartment(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dept_contact_list_content,
					null);
			holder = new DepartmentViewHolder2(this);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.contact_list_item_arrow);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.dept_list_item_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.contact_list_item_text);
			holder.listView = (ExpandListView) convertView
					.findViewById(R.id.dept_child_list);
			convertView.setTag(holder);
		} else {
			holder = (DepartmentViewHolder2) convertView.getTag();
		}
		Department department = getDepartment(position);
		if (department != null) {
			holder.listView.setVisibility(department.isOpen ? View.VISIBLE
					: View.GONE);
			if (department.isOpen) {
				ListAdapter listAdapter = holder.listView.getAdapter();
				// The nested adapter is created once per row view and reused when that view is
				// recycled, with only its contacts swapped and redrawn.
				if (listAdapter == null) {
					ContactsAdapter adapter = new ContactsAdapter(this);
					adapter.setContacts(department.getContacts());
					holder.listView.setAdapter(adapter);
				} else {
					ContactsAdapter adapter = (ContactsAdapter) listAdapter;
					adapter.setContacts(department.getContacts());
					adapter.notifyDataSetChanged();
				}
			}
			holder.titleView.setText(department.getDepartmentName());
			final ImageView arrowView = holder.arrowView;
			// The listener is rebuilt each bind so a recycled title toggles the department it now
			// shows.
			holder.titleView.setOnClickListener(new DepartmentToggleListener(
					this, department, arrowView));
		}
		return convertView;
	}

	/**
	 * Error responses stop here and hide the loading dialog. If another page exists, it is
	 * requested at once and the dialog stays up until the last page arrives.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;
		boolean flag = true;
		if (obj != null && obj instanceof String) {
			String result = (String) obj;
			// The reply is first read as an error; a non-empty exception type means failure, so
			// its message is toasted, the dialog hidden and processing stops.
			ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(result, ErrorResponse.class);
			if(errorResponse != null && !TextUtils.isEmpty(errorResponse.getExceptionType())) {
				ToastUtil.showShortToast(app, errorResponse.getExceptionMessage());
				activity.hideLoadingDialog();
				return true;
			}
			Department dept = JsonUtil.getInstance().fromJson(
					result, Department.class);
			if (dept != null) {
				// A positive id means the reply is one department's contact page; otherwise it
				// carries the department list.
				if (currentDepartmentId > 0) {
					mergeDepartment(dept);
					notifyDataSetChanged();
					if (dept.Contacts != null) {
						// The next page is requested at once and flag stays false so the dialog is
						// not hidden in between; e.g. page 1 with a next page triggers page 2.
						if (dept.Contacts.hasNextPage()) {
							flag = false;
							loadDepartment(currentDepartmentId,
									dept.Contacts.PageNumber + 1);
						}
					}
				} else {
					setDepartments(dept.getDepartments());
					notifyDataSetChanged();
				}
			}
		}
		if (flag) {
			activity.hideLoadingDialog();
		}
		// Returning false lets the Handler's own handleMessage run too, which for a Handler built
		// from this callback does nothing extra.
		return false;
	}
}
