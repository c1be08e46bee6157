/*
 * Shows a list of sign records as rows, each with a label for the sign kind and a formatted time.
 * The activity hands the list in with setItems and drops it with clear. The item click listener
 * reads rows back through getModel.
 */
package com.meltelin.douhui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.util.DateUtils2;

import java.util.List;

//历史记录适配器
class SignCalendarAdapter extends BaseAdapter {

	
	private List<SignModel> items;
	
	final SignCalendarActivity activity;
	
	SignCalendarAdapter(SignCalendarActivity activity) {
		this.activity = activity;
	}
	
	public SignModel getModel(int pos) {
		// Checks the position against getCount, so a null list or an out-of-range position gives
		// null instead of throwing.
		return pos > -1 && pos < getCount() ? items.get(pos) : null; 
	}
	
	public void clear() {
		if(items != null) {
			// This empties the very list passed to setItems, because only the reference is stored.
			// The field is then nulled so getCount reports 0.
			items.clear();
			items = null;
		}
	}
	
	public void setItems(List<SignModel> leaves) {
		this.items = leaves;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		SignCalendarViewHolder holder; 
		if(convertView == null) {
			holder = new SignCalendarViewHolder(this);
			convertView = activity.layoutInflater.inflate(R.layout.adapter_sign_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.timeView = (TextView)convertView.findViewById(R.id.time);
			convertView.setTag(holder); 
		} else {
			holder = (SignCalendarViewHolder)convertView.getTag();
		}
		SignModel model = getModel(position);
		if(model != null) {
			// Types 3 and 1 get their own labels. Every other type, including 0, falls to the last
			// branch, which shows getAddress.
			if(model.getSignType() == 3) {
				holder.titleView.setText("登录签到");
			} else if(model.getSignType() == 1){
				holder.titleView.setText("会议签到:" + model.getMyAdress());
			} else {
				holder.titleView.setText("外勤签到:" + model.getAddress());
			}
			// A zero or negative time writes an empty string, which also clears any time left over
			// from a recycled row.
			if(model.getMySignSeconds() > 0) {
				holder.timeView.setText(DateUtils2.formatSeconds(model.getMySignSeconds(), "MM-dd HH:mm"));
			} else {
				holder.timeView.setText("");
			}
		}
		return convertView;
	}

}
