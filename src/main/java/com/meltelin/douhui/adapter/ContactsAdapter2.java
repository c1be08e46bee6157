/*
 * Lists contact search results: setSearchData supplies the keyword and matches together, and
 * getView binds each match to a row with a colored initial badge, an avatar and the matched text
 * highlighted. Avatars come first from the chat contact cache, then from group member records.
 * Tapping a row calls the activity's callPhone with that contact's number and name.
 */
package com.meltelin.douhui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.BaseFragActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.ArrayList;

public class ContactsAdapter2 extends BaseAdapter {

	private LayoutInflater inflater = null;
	
	private ForegroundColorSpan highlightSpan = null;
	private ArrayList<CompanyContacts> contacts;
	BaseFragActivity activity;
	public ContactsAdapter2(BaseFragActivity activity, LayoutInflater inflater) {
		
		this.inflater = inflater;
		this.activity = activity;
		
		highlightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.dh_fun_txt_blue));
	}
	
	
	/**
	 * Used by getView to highlight the keyword inside the phone number for matches whose
	 * searchType is not 2.
	 */
	private String searchKeyword = null;
	public CompanyContacts getContact(int position){
		return contacts.get(position);
	}
	
	/**
	 * Replaces keyword and list together so highlights follow the current results; the list is
	 * kept by reference, not copied.
	 */
	public void setSearchData(String searchKeyword, ArrayList<CompanyContacts> contacts){
		this.searchKeyword = searchKeyword;
		this.contacts = contacts;
	}
	
	
	public int getCount() {
		return contacts== null ? 0 : contacts.size();
	}

	public Object getItem(int position) {
		return getContact(position);
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder4 viewHolder = null;
		if (convertView == null) {
			viewHolder = new ContactViewHolder4(this);
			
			convertView = inflater.inflate(R.layout.dh_list_item_contact, null);
			
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.extra_msg);
			viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.fragment_contact_item_group_rightarrow);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			viewHolder.headView = (ContactHeadLayout) convertView.findViewById(R.id.headlayout);
			viewHolder.letterView = (TextView) convertView.findViewById(R.id.letter);
			
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.icon);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ContactViewHolder4) convertView.getTag();
		}
		
		CompanyContacts contact = getContact(position);
		
		String callNumber = contact.getNumber();
		String displayName = contact.getName();
		int searchType = contact.getSearchType();
		
		// The badge shows the last character of the name, e.g. "abc" gives "c"; an empty or null
		// name shows "#".
		String name = "#";
		if (!TextUtils.isEmpty(displayName)) {
			name = displayName.substring(displayName.length()-1,
					displayName.length());
			viewHolder.headView.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(name));
		} else {
			// With no name the color comes from the null or empty name itself, not from "#".
			viewHolder.headView.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(displayName));
		}
		viewHolder.letterView.setText(name);
		
		String avatarImageUrl = null;
		// 加载头像
		 CompanyContacts headContact = HuanxinManager.getInstance().findContact(callNumber);
		 // The chat contact cache wins; group member records are consulted only when it has no
		 // entry for the number.
		 if(headContact != null){ 
			 avatarImageUrl = headContact.getAvater();
		 }else{
			 GroupMemContact memContact = GroupMemContact.getContactByTel(callNumber);
			 if(memContact != null){
				 avatarImageUrl = memContact.getUserAvaterPath();
			 }
		 }
				
		if(!TextUtils.isEmpty(avatarImageUrl)){
			ImageController.loadHeadImage(avatarImageUrl, viewHolder.avatarView, 1);
		}else{
			// Clearing the image stops a recycled row from showing the previous contact's avatar.
			viewHolder.avatarView.setImageBitmap(null);
		}
		
		// For searchType 2 the highlight goes on the name, covering searchMatchLength chars from
		// searchStartIndex, e.g. start 1, length 2 colors chars 1 and 2; a start of -1 shows the
		// plain name.
		if(searchType == 2){
			int navicteStart = contact.getSearchStartIndex();
			if(navicteStart > -1){
				SpannableStringBuilder style=new SpannableStringBuilder(displayName);
				style.setSpan(highlightSpan, navicteStart, navicteStart + contact.getSearchMatchLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.nameView.setText(style);
			}else{
				viewHolder.nameView.setText(displayName);
			}
			viewHolder.numberView.setText(callNumber);
		}else{
			
			// Otherwise the first occurrence of the keyword in the number is highlighted, e.g.
			// keyword "380" in "13800" starts at 2 and colors chars 2 to 4.
			if(!TextUtils.isEmpty(searchKeyword)){
				SpannableStringBuilder style=new SpannableStringBuilder(callNumber);
				int navicteStart = callNumber.indexOf(searchKeyword);
				style.setSpan(highlightSpan, navicteStart, navicteStart + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.numberView.setText(style);
			}else{
				viewHolder.numberView.setText(callNumber);
			}
			viewHolder.nameView.setText(displayName);
		}
		
		if(position == getCount() - 1){
			viewHolder.divider.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		// A new listener per bind so a recycled row calls the contact at its current position.
		convertView.setOnClickListener(new ContactClickListener2(this, position));
		return convertView;
	}

}
