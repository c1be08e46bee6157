/*
 * Lets the user pick contacts from a department list and recommend the courseware whose id arrives
 * as the "extra_id" extra. The right button collects the selected ids, joins them with commas and
 * sends them through NetController. The reply reaches handleMessage on a Handler that is created
 * lazily.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.meltelin.douhui.adapter.DepartmentAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

import java.util.List;

/**
 * 课件推荐
 * 
 */
public class CoursewareRecommendActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {

	private ListView listView;
	private DepartmentAdapter contactAdapter;
	private Handler handler;
	public String coursewareId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);
		this.setTitleText(getString(R.string.title_course_recommend));
		this.setBackClickListener(this);

		this.setRightText(getString(R.string.text_recommend));
		this.rightButton.setTextColor(getResources().getColor(R.color.white));
		this.rightButton.setOnClickListener(this);

		coursewareId = this.getIntent().getStringExtra("extra_id");
		Logger.log("CoursewareRecommendActivity coursewareId:" + coursewareId);
		// With no id the screen finishes before the list and adapter exist; the null check in
		// onDestroy covers that case.
		if (TextUtils.isEmpty(coursewareId)) {
			finish();
			return;
		}

		listView = (ListView) this.findViewById(R.id.lv_data_lsv);
		contactAdapter = new DepartmentAdapter(this, layoutInflater);
		listView.setAdapter(contactAdapter);
		contactAdapter.loadDepartment(-1, 1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_layout) {
			finish();
		} else if (v.getId() == R.id.right_button) {
			List<Integer> ids = contactAdapter.getSelectedContactIds();
			// Nothing is sent without at least one selected contact, which also keeps the comma
			// trimming below from working on an empty buffer.
			if (ids == null || ids.isEmpty()) {
				ToastUtil.showShortToast(app, "请选择联系人");
				return;
			}
			this.showLoadingDialog();
			if (handler == null)
				handler = new Handler(this);
			// Each id is appended with a trailing comma and the last character is then cut off, so
			// ids 3 and 7 become "3,7".
			StringBuffer sb = new StringBuffer();
			for (Integer id : ids) {
				sb.append(id + ",");
			}
			NetController.getInstance().recommendCourseware(
					app.getLoginAccessToken(), coursewareId, sb.substring(0, sb.length() - 1),
					handler);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		hideLoadingDialog();
		Object obj = msg.obj;
		if (obj != null) {
			// A body of "true" in any letter case means success and closes the screen. Otherwise
			// an ErrorResponse with an exception type is shown; any other body, or a null one,
			// returns false with no message.
			if (Boolean.valueOf((String) obj)) {
				ToastUtil.showShortToast(app, "课件推荐成功");
				finish();
			} else {
				ErrorResponse eobj = JsonUtil.getInstance().fromJson(
						(String) obj, ErrorResponse.class);
				if (eobj != null && eobj.getExceptionType() != null) {
					ToastUtil.showShortToast(app,
							"课件推荐成失败:" + eobj.getExceptionMessage());
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		if (contactAdapter != null) {
			contactAdapter.release();
			contactAdapter = null;
		}

		super.onDestroy();
	}
}
