/*
 * Binds the server's module list to grid cells and routes taps. Each cell shows the module's icon,
 * name, optional background colour and an unread badge. The cell's tag holds its JobItemBean, so
 * the single shared click handler knows which module was tapped. A tap opens the H5 url in
 * CommWebViewActivity when there is one. Otherwise it opens the page mapped from the system name
 * in MODULES, plus any fixed extra from EXTRAS. An unknown name without a url does nothing.
 */
package com.meltelin.douhui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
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
import com.meltelin.douhui.R;
import com.meltelin.douhui.SignMeetingListActivity;
import com.meltelin.douhui.TopicListActivity;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.kuaike.bean.JobItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块九宫格：每个服务器配置的模块一格（公告、消息模块带未读数），点击打开该模块的页面；H5 模块打开网页。
 */
public class JobModuleAdapter extends BaseAdapter implements View.OnClickListener {
	/** 系统模块名对应的页面 */
	private static final Map<String, Class<?>> MODULES = new HashMap<String, Class<?>>();
	/** 同一页面按类型区分的模块：extra 名与取值 */
	private static final Map<String, Object[]> EXTRAS = new HashMap<String, Object[]>();
	static {
		MODULES.put("message", MsgListActivity.class);
		MODULES.put("workcenter", KWorkCenterActivity.class);
		MODULES.put("onlineorder", KOnlineListActivity.class);
		// Several names share one page and differ only by an EXTRAS entry: onlineorder opens
		// KOnlineListActivity with no extra, guiderorder with type 1 and onlinecheck with type 2.
		MODULES.put("guiderorder", KOnlineListActivity.class);
		// Each EXTRAS value is an extra name and an autoboxed Integer, because onClick casts them
		// to exactly those types.
		EXTRAS.put("guiderorder", new Object[] {"type", 1});
		MODULES.put("onlinecheck", KOnlineListActivity.class);
		EXTRAS.put("onlinecheck", new Object[] {"type", 2});
		MODULES.put("repairbaodian", KWorkRepairBaodianActivity.class);
		MODULES.put("machinehistory", KWorkMachineHistoryActivity.class);
		MODULES.put("notification", JobNotificationListActivity.class);
		MODULES.put("contacts", ContactActivity.class);
		MODULES.put("signmeeting", SignMeetingListActivity.class);
		MODULES.put("courselibrary", CourseLibraryActivity.class);
		MODULES.put("mycourse", CourseListActivity.class);
		MODULES.put("exam", ExamListsActivity.class);
		MODULES.put("investigate", ExamListsActivity.class);
		EXTRAS.put("investigate", new Object[] {"extra_type", 1});
		MODULES.put("live", LiveFragmentActivity.class);
		MODULES.put("circle", CircleListActivity.class);
		MODULES.put("topic", TopicListActivity.class);
		MODULES.put("question", TopicListActivity.class);
		EXTRAS.put("question", new Object[] {"extra_type", 2});
		MODULES.put("callpad", CallPadActivity.class);
	}

	private final Activity activity;
	private final LayoutInflater inflater;
	/**
	 * Never null, because setItems swaps null for an empty list, so getCount and hasMessageModule
	 * work before any data arrives.
	 */
	private List<JobItemBean> items = new ArrayList<JobItemBean>();

	public JobModuleAdapter(Activity activity, LayoutInflater inflater) {
		this.activity = activity;
		this.inflater = inflater;
	}

	/**
	 * Replaces the list reference without notifying the grid, so the caller must refresh it.
	 */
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

	/** 未读数：公告模块为未读公告，消息模块为未读聊天消息，其余为 0 */
	private static int unreadCount(String systemName) {
		int count = 0;
		if ("notification".equals(systemName)) {
			count = NotifyMsg.getCurrentUserUnReadMsgs();
		} else if ("message".equals(systemName)) {
			// Sums unread messages over every loaded conversation, e.g. two chats with 3 and 2
			// unread give a badge of 5. It runs on each bind, so the badge is current whenever the
			// grid redraws.
			for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = convertView;
		// The click listener is attached only when a cell is inflated, and recycled cells keep it.
		// The tag below is reset on every bind, so a tap always reads the item now shown.
		if (layout == null) {
			layout = inflater.inflate(R.layout.fragment_job_item, parent, false);
			layout.setOnClickListener(this);
		}
		JobItemBean item = getItem(position);
		layout.setTag(item);
		// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on any other
		// text, so the server value must use one of these forms.
		if (!TextUtils.isEmpty(item.getNormalBkColor())) {
			layout.setBackgroundColor(Color.parseColor(item.getNormalBkColor()));
		}
		ImageController.loadSquareImage(item.getModeIconUrl(), (ImageView) layout.findViewById(R.id.item_icon));
		((TextView) layout.findViewById(R.id.text_name)).setText(item.getModeName());
		TextView badge = (TextView) layout.findViewById(R.id.item_unread_msg_text);
		int unread = unreadCount(item.getSystemName());
		badge.setText(String.valueOf(unread));
		// A zero count hides the badge, so modules without unread counts never show one.
		badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		return layout;
	}

	@Override
	public void onClick(View view) {
		JobItemBean item = (JobItemBean) view.getTag();
		Intent intent = null;
		// The H5 url takes priority over the system name, so a configured url sends even a mapped
		// module such as message to the web page.
		if (!TextUtils.isEmpty(item.getH5ModeUrl())) {
			intent = new Intent(activity, CommWebViewActivity.class);
			intent.putExtra("extra_url", item.getH5ModeUrl());
			intent.putExtra("extra_title", item.getModeName());
		} else if (MODULES.containsKey(item.getSystemName())) {
			intent = new Intent(activity, MODULES.get(item.getSystemName()));
			intent.putExtra("extra_title", item.getModeName());
			Object[] extra = EXTRAS.get(item.getSystemName());
			if (extra != null) {
				intent.putExtra((String) extra[0], (Integer) extra[1]);
			}
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
