/*
 * Backs the call pad's call-log list: getView binds each call entry to a recycled row with name,
 * number, date, outgoing icon and divider, and attaches fresh click, long-press and more-button
 * listeners. Those listeners call back into openContactInfo, dialNumber and copyNumber, which act
 * through the stored CallPadActivity.
 */
package com.meltelin.douhui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CallLog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.CallPadActivity;
import com.meltelin.douhui.ContactInfoActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.model.CallLogItem;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.ToastUtil;

import java.util.ArrayList;

public class CallLogAdapter2 extends BaseAdapter
{
	private LayoutInflater inflater = null;
	private ArrayList<CallLogItem> items = null;
	
	private int normalTextColor = 0;
	private int missedTextColor = 0;
	
	private String unknownNameText;
	
	CallPadActivity activity;
	
	public CallLogAdapter2(CallPadActivity activity, LayoutInflater inflater)
	{
		this.activity = activity;
		this.inflater = inflater;
		this.unknownNameText = this.activity.getString(R.string.uc_unknown);
		
		normalTextColor = Color.parseColor("#4D4D4D");
		missedTextColor = this.activity.getResources().getColor(R.color.uc_red_highlight);
	}
	
	public CallLogItem getCallLog(int index)
	{
		return items.get(index);
	}
	
	/**
	 * Empties the very list given to setCallLogs, not a copy, then drops it so getCount returns 0.
	 */
	public void clear()
	{
		if(items != null)
		{
			items.clear();
			items = null;
		}
	}
	
	/**
	 * Keeps the given list itself, not a copy; null is allowed and reads as an empty list.
	 */
	public void setCallLogs(ArrayList<CallLogItem> newItems)
	{
		this.items = newItems;
	}
	
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}
	
	public Object getItem(int position)
	{
		return getCallLog(position);
	}
	
	/**
	 * Row position doubles as the id, so ids shift when the list changes.
	 */
	public long getItemId(int position)
	{
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CallLogViewHolder2 viewHolder = null;
		// Inflate and look up child views only for a new row; recycled rows carry their holder in
		// the view tag.
		if(convertView == null)
		{
			viewHolder = new CallLogViewHolder2(this);
			
			convertView = inflater.inflate(R.layout.uc_calllog_listview_item, null);
			
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
			viewHolder.callTypeIcon = (ImageView) convertView.findViewById(R.id.call_type_icon);
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
			viewHolder.moreButton = (ImageView) convertView.findViewById(R.id.more_button);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CallLogViewHolder2) convertView.getTag();
		}
		
		CallLogItem object = getCallLog(position);
		
		int type = object.getCallType();
		String showName = object.getDisplayName();
		
		if(TextUtils.isEmpty(showName))
		{
			viewHolder.nameView.setText(unknownNameText);
		}else {
			viewHolder.nameView.setText(showName);
		}

		// Outgoing and incoming calls get the normal color; every other call type gets the
		// missed-call red.
		if(type == CallLog.Calls.OUTGOING_TYPE || type == CallLog.Calls.INCOMING_TYPE){
			viewHolder.nameView.setTextColor(normalTextColor);
		}else{
			viewHolder.nameView.setTextColor(missedTextColor);
		}
		
		viewHolder.numberView.setText(object.getNumber());
		
		viewHolder.dateView.setText( DateUtils2.formatCallDate(String.valueOf(object.getDate())));
		
		// The tag carries this row's item to CallLogCallClickListener; it is reset on every bind
		// because the button is recycled with the row.
		viewHolder.moreButton.setTag(object);
		viewHolder.moreButton.setOnClickListener(new CallLogCallClickListener(this));
		// Only outgoing calls show the icon; INVISIBLE rather than GONE keeps its layout space.
		if(type == CallLog.Calls.OUTGOING_TYPE){
			viewHolder.callTypeIcon.setImageResource(R.drawable.uc_calllog_icon_outgoing);
			
			viewHolder.callTypeIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.callTypeIcon.setVisibility(View.INVISIBLE);
			
		}
		
		// Hide the divider under the last row; e.g. with 5 items only position 4 hides it.
		if(position >= getCount() - 1){
			viewHolder.divider.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		
		convertView.setOnClickListener(new CallLogItemClickListener(this, object));
		convertView.setOnLongClickListener(new CallLogItemLongClickListener(this, object));
		return convertView;
	}

	/**
	 * Opens ContactInfoActivity for the entry; showCallPad is true from the more button and false
	 * from a row tap, and travels as need_init_calllog.
	 */
	final void openContactInfo(CallLogItem item, boolean showCallPad){
		final Intent i = new Intent(activity, ContactInfoActivity.class);
		i.putExtra("key_contact_type", 0);
		i.putExtra("key_name", item.getDisplayName());
		i.putExtra("key_number", item.getNumber());
		i.putExtra("need_init_calllog", showCallPad);
		activity.startActivity(i);
	}
	
	/**
	 * ACTION_CALL with a tel: URI places the call directly instead of opening the dialer, which
	 * needs the CALL_PHONE permission.
	 */
	void dialNumber(String number){//拨打电话
		final Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:"+number));
		activity.startActivity(callIntent);
	}
	
	final void copyNumber(String number){
		final ClipboardManager clip = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(number);
		ToastUtil.showShortToast(activity, "已复制" + number + "到剪贴板");
	}
	
	
}
