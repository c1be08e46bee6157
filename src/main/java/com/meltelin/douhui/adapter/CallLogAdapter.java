/*
 * Binds call-log entries to call_log_item rows grouped by an integer sort key, showing a date
 * header only on the first row of each group. getView decides this by calling
 * getSectionForPosition and then getPositionForSection. setItems keeps the list by reference, so
 * callers must call notifyDataSetChanged afterwards. Child views are cached in a CallLogViewHolder
 * stored as the row's tag.
 */
package com.meltelin.douhui.adapter;

import android.app.Activity;
import android.provider.CallLog;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.model.CallLogItem;
import com.meltelin.douhui.util.DateUtils2;

import java.util.ArrayList;

public class CallLogAdapter extends BaseAdapter {
	// 对象属性变量
	private LayoutInflater inflater = null;
	
	/**
	 * Null until setItems is called; getCount and getCallLogItem treat null as an empty list.
	 */
	private ArrayList<CallLogItem> items = null;
	private Activity activity;
	
	public CallLogAdapter(Activity activity, LayoutInflater inflater) {
		this.inflater = inflater;
		this.activity = activity;
	}
	
	/**
	 * 查找某日期分组第一次出现的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from the top for the first item whose sort key equals section, returning -1 when
		// none matches; with keys [5, 5, 4], section 4 gives 2.
		int count = getCount();
		for (int i = 0; i < count; i++) {
			CallLogItem item = items.get(i);
			int sortKey = item.getSortKey();
			
			if (sortKey == section) {
				return i;
			}
		}
		
		return -1;
	}
	
	public void setItems(ArrayList<CallLogItem> list) {
		this.items = list;
	}
	
	public int getSectionForPosition(int position) {
		// The item's sort key is used directly as its section number.
		CallLogItem item = items.get(position);

		return item.getSortKey();
	}
	
	public CallLogItem getCallLogItem(int position) {
		return items == null ? null : items.get(position);
	}
	
	@Override
	public int getCount() {
		
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCallLogItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		CallLogViewHolder holder;
		
		if (view == null) {
			holder = new CallLogViewHolder(this);
			view = inflater.inflate(R.layout.call_log_item, null);
			
			holder.dateView = (TextView) view.findViewById(R.id.call_log_date);
			holder.timeView = (TextView) view.findViewById(R.id.call_log_time);
			holder.callTypeIcon = (ImageView) view.findViewById(R.id.call_type_view);
			holder.callTypeView = (TextView) view.findViewById(R.id.call_type_text);
			holder.durationView = (TextView) view.findViewById(R.id.call_log_duration);
			
			view.setTag(holder);
		} else {
			holder =(CallLogViewHolder) view.getTag();
		}
		
		CallLogItem callLog = getCallLogItem(position);
		// A row starts a group only if no earlier row shares its key: with keys [5, 5, 4],
		// position 1 has section 5, which first appears at 0, so its header is hidden.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dateView.setText(DateUtils2.formatDate(String.valueOf(callLog.getDate())));
		} else {
			holder.dateView.setVisibility(View.GONE);
		}

		// 1970.1.1开始毫秒数
		long millisecond = callLog.getDate();
		// Formats the epoch milliseconds as a 24-hour hour and minute.
		holder.timeView.setText(String.valueOf(new DateFormat().format("HH:mm", millisecond)));
		
		int callType = callLog.getCallType();
		long duration = callLog.getDuration();
		// Outgoing calls show an icon, using the busy variant when the duration is 0 or less;
		// other types hide the icon with INVISIBLE, which keeps its space in the layout.
		if (callType == CallLog.Calls.OUTGOING_TYPE) {
			holder.callTypeView.setText(activity.getString(R.string.call_log_outgoing));
			holder.callTypeIcon.setVisibility(View.VISIBLE);
			
			if (duration > 0) {
				holder.callTypeIcon.setImageResource(R.drawable.call_outgoing);
			} else {
				holder.callTypeIcon.setImageResource(R.drawable.call_outgoing_busy);
			}
		} else {
			if (callType == CallLog.Calls.INCOMING_TYPE) {
				holder.callTypeView.setText(activity.getString(R.string.call_log_incoming));
			} else {
				// Any type other than outgoing or incoming is labelled as missed.
				holder.callTypeView.setText(activity.getString(R.string.call_log_missed));
			}
			holder.callTypeIcon.setVisibility(View.INVISIBLE);
		}
		
		// Rows without a positive duration show the missing-description string instead of a
		// formatted length.
		if (duration > 0) {
			holder.durationView.setText(DateUtils2.formatDuration(duration));
		} else {
			holder.durationView.setText(activity.getString(R.string.call_log_missing_descr));
		}
		
		return view;
	}

}
