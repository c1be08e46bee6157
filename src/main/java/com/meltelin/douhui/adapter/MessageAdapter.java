/*
 * Shows chat messages as single TextView rows, in the order the caller's list has after
 * setMessages sorts it in place with EMMessageComparator. Each row is coloured at bind time: text
 * containing a fixed room-entry phrase gets enterRoomColor, and other text gets selfColor or
 * otherColor depending on selfMode.
 */
package com.meltelin.douhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.R;
import com.meltelin.douhui.sort.EMMessageComparator;

import java.util.Collections;
import java.util.List;

public class MessageAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private List<EMMessage> messages;
	/**
	 * Colour ints are resolved once in the constructor from resources, so a theme change needs a
	 * new adapter.
	 */
	private int enterRoomColor = 0;
	private int otherColor = 0;
	private int selfColor = 0;
	/**
	 * Only affects messages without the room-entry phrase, and only rows bound after setSelfMode,
	 * since that method does not call notifyDataSetChanged.
	 */
	private boolean selfMode = false;
	
	public MessageAdapter(Context context, LayoutInflater inflater){
		this.inflater = inflater;
		this.enterRoomColor = context.getResources().getColor(R.color.line_red);
		this.otherColor = context.getResources().getColor(R.color.chat_bg);
		this.selfColor = context.getResources().getColor(R.color.secondary_white_text);
	}
	
	public EMMessage getMessage(int position){
		// Out-of-range positions give null, including every position while messages is null,
		// because getCount is then 0.
		return (position>-1&&position<this.getCount()) ? messages.get(position) : null;
	}
	
	/**
	 * Keeps the caller's list reference and sorts it in place; it does not notify, so the caller
	 * must refresh the list view.
	 */
	public void setMessages(List<EMMessage> messages){
		this.messages = messages;
		if(this.messages!=null && !this.messages.isEmpty()){
			Collections.sort(this.messages, new EMMessageComparator(true));
		}
	}
	
	public void setSelfMode(boolean b){
		this.selfMode = b;
	}

	@Override
	public int getCount() {
		return (messages==null) ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertView1 = null;
		if(convertView==null){
			convertView1 = inflater.inflate(R.layout.message_holder, null);
		}else{
			convertView1 = convertView;
		}
		
		EMMessage message = getMessage(position);
		if(message!=null){
			// Assumes the message_holder layout's root view is a TextView.
			TextView tv = (TextView) convertView1;
			// Assumes every message carries a text body; any other body type fails this cast.
			EMTextMessageBody body = (EMTextMessageBody) message.getBody();
			if(body!=null){
				String content = body.getMessage();
				if(!TextUtils.isEmpty(content)){
					// The room-entry check wins over selfMode and skips the prefix below.
					if(content.contains("进入了直播间")){
						tv.setTextColor(enterRoomColor);
					}else{
						tv.setTextColor(selfMode ? selfColor : otherColor);
						// messages without a sender prefix are the user's own
						if(!content.contains(":")){
							// Example: "hi" becomes the fixed prefix plus "hi", while "Tom:hi" is
							// left unchanged.
							content = "我 ："+content;
						};
					}
				}
				tv.setText(content);
			}
		}
		return convertView1;
	}
}
