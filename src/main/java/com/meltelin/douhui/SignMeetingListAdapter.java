/*
 * Shows the activity's meeting list as rows with address, title, deadline and a status label. The
 * list is read straight from activity.signs on every call. A row marked signed gets the signed
 * label. Otherwise the deadline text is parsed as epoch seconds and compared with the current
 * time: before the deadline the row is in its review period, and at or after it, or when the text
 * can't be parsed, the row is expired.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.util.DateUtils2;

import java.util.Calendar;

class SignMeetingListAdapter extends BaseAdapter {

	final SignMeetingListActivity activity;
	
	
	SignMeetingListAdapter(SignMeetingListActivity activity) {
		this.activity = activity;
	}
	
	public SignModel getModel(int pos) {
		// Uses the same check as getCount, so a null list or an out-of-range position yields null.
		return pos > -1 && pos < getCount() ? activity.signs.get(pos) : null; 
	}

	@Override
	public int getCount() {
		return activity.signs == null ? 0 : activity.signs.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignMeetingViewHolder holder; 
		if(convertView == null) {
			// Inflating with the parent and attachToRoot set to false keeps the row's layout
			// params from the XML without adding the row to the list.
			convertView = activity.layoutInflater.inflate(R.layout.adapter_sign_meeting_item, parent, false);
			holder = new SignMeetingViewHolder(this);
			holder.deadlineView = (TextView)convertView.findViewById(R.id.deadline);
			holder.titleView = (TextView)convertView.findViewById(R.id.meeting_title);
			holder.addressView = (TextView)convertView.findViewById(R.id.address);
			holder.statusView = (TextView)convertView.findViewById(R.id.status);
			convertView.setTag(holder); 
		} else {
			holder = (SignMeetingViewHolder)convertView.getTag();
		}
		SignModel model = getModel(position);
		if(model != null) {
			holder.addressView.setText(model.getAddress());
			holder.titleView.setText(model.getTitle());
			holder.deadlineView.setText("截止:" + DateUtils2.formatSeconds(model.getRequireSignDeadSeconds()));
			String status = "已过期";
			if(model.isSigned()) {
				status = "已签到";
			} else {
				Calendar calendar = Calendar.getInstance();
				// isDigitsOnly is true for an empty string, so a value that cannot be parsed is
				// left as expired.
				if(TextUtils.isDigitsOnly(model.getRequireSignDeadSeconds())){
					long curSeconds = calendar.getTimeInMillis() / 1000;
					try {
						long deadline = Long.parseLong(model.getRequireSignDeadSeconds());
						// Example: with a deadline of 5000 and the clock at 4999 seconds, the row
						// is in its review period. From 5000 on it stays expired.
						if(curSeconds < deadline) {
							status = "考核期";
						}
					} catch(NumberFormatException e) {
						// leave the row as expired
					}
				} 
			}
			holder.statusView.setText(status);
		}
		return convertView;
	}

}
