package com.meltelin.douhui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.CallPadActivity;
import com.meltelin.douhui.CircleListActivity;
import com.meltelin.douhui.CommWebViewActivity;
import com.meltelin.douhui.ContactActivity;
import com.meltelin.douhui.CourseLibraryActivity;
import com.meltelin.douhui.CourseListActivity;
import com.meltelin.douhui.ExamListsActivity;
import com.meltelin.douhui.JobNotificationListActivity;
import com.meltelin.douhui.KOnlineListActivity;
import com.meltelin.douhui.KWorkCenterActivity;
import com.meltelin.douhui.KWorkMachineHistoryActivity;
import com.meltelin.douhui.KWorkRepairBaodianActivity;
import com.meltelin.douhui.LiveFragmentActivity;
import com.meltelin.douhui.MsgListActivity;
import com.meltelin.douhui.SignMeetingListActivity;
import com.meltelin.douhui.TopicListActivity;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.kuaike.bean.JobItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块九宫格：每个服务器配置的模块一格，点击打开该模块的页面；H5 模块打开网页。
 */
public class JobModuleAdapter extends BaseAdapter implements View.OnClickListener {
	/** 系统模块名对应的页面 */
	private static final Map<String, Class<?>> MODULES = new HashMap<String, Class<?>>();
	static {
		MODULES.put("message", MsgListActivity.class);
		MODULES.put("workcenter", KWorkCenterActivity.class);
		MODULES.put("onlineorder", KOnlineListActivity.class);
		MODULES.put("repairbaodian", KWorkRepairBaodianActivity.class);
		MODULES.put("machinehistory", KWorkMachineHistoryActivity.class);
		MODULES.put("notification", JobNotificationListActivity.class);
		MODULES.put("contacts", ContactActivity.class);
		MODULES.put("signmeeting", SignMeetingListActivity.class);
		MODULES.put("courselibrary", CourseLibraryActivity.class);
		MODULES.put("mycourse", CourseListActivity.class);
		MODULES.put("exam", ExamListsActivity.class);
		MODULES.put("live", LiveFragmentActivity.class);
		MODULES.put("circle", CircleListActivity.class);
		MODULES.put("topic", TopicListActivity.class);
		MODULES.put("callpad", CallPadActivity.class);
	}

	private final Activity activity;
	private final LayoutInflater inflater;
	private List<JobItemBean> items = new ArrayList<JobItemBean>();

	public JobModuleAdapter(Activity activity, LayoutInflater inflater) {
		this.activity = activity;
		this.inflater = inflater;
	}

	public void setItems(List<JobItemBean> items) {
		this.items = items == null ? new ArrayList<JobItemBean>() : items;
	}

	/** 是否配置了聊天消息模块 */
	public boolean hasMessageModule() {
		for (JobItemBean item : items) {
			if ("message".equals(item.getSystemName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public JobItemBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = (LinearLayout) convertView;
		if (layout == null) {
			layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(0, 24, 0, 24);
			layout.addView(new ImageView(activity), new LinearLayout.LayoutParams(96, 96));
			TextView name = new TextView(activity);
			name.setGravity(Gravity.CENTER);
			layout.addView(name);
			layout.setOnClickListener(this);
		}
		JobItemBean item = getItem(position);
		layout.setTag(item);
		if (!TextUtils.isEmpty(item.getNormalBkColor())) {
			layout.setBackgroundColor(Color.parseColor(item.getNormalBkColor()));
		}
		ImageController.loadSquareImage(item.getModeIconUrl(), (ImageView) layout.getChildAt(0));
		((TextView) layout.getChildAt(1)).setText(item.getModeName());
		return layout;
	}

	@Override
	public void onClick(View view) {
		JobItemBean item = (JobItemBean) view.getTag();
		Intent intent = null;
		if (!TextUtils.isEmpty(item.getH5ModeUrl())) {
			intent = new Intent(activity, CommWebViewActivity.class);
			intent.putExtra("extra_url", item.getH5ModeUrl());
			intent.putExtra("extra_title", item.getModeName());
		} else if (MODULES.containsKey(item.getSystemName())) {
			intent = new Intent(activity, MODULES.get(item.getSystemName()));
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
