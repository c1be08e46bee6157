/*
 * Shows contact search results with the matched text highlighted. setData stores the keyword and
 * the result list. getView highlights the matched part of the name for results whose search type
 * is 2, and the keyword inside the number for all other results. A tap opens details through
 * SearchContactClickListener, which reads the internal flag.
 */
package com.meltelin.douhui.adapter;

import android.app.Activity;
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

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.ArrayList;

/**
 * 联系人搜索适配器
 */
public class SearchContactAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	// 高亮部分字符
	private ForegroundColorSpan highlightSpan = null;
	// 搜索关键字
	private String keyword = null;
	// 联系人结果集合
	private ArrayList<CompanyContacts> contacts = null;
	Activity activity;
	// 是否是企业联系人
	boolean internal = false;
	
	public SearchContactAdapter(Activity activity, LayoutInflater inflater, boolean isInternal) {
		this.inflater = inflater;
		this.activity = activity;
		// One colour span is created here and reused for every highlighted row.
		this.highlightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.highlight_span_color));
		internal = isInternal;
	}
	
	public CompanyContacts getContact(int position) {
		return contacts.get(position);
	}
	
	/**
	 * Empties and drops the result list, so getCount returns 0 until setData is called again, and
	 * releases the highlight span.
	 */
	public void clear() {
		if (contacts != null) {
            contacts.clear();
            contacts = null;
        }

        if (highlightSpan != null) {
        	highlightSpan = null;
        }
        
	}
	
	/**
	 * Both values are kept by reference; callers call notifyDataSetChanged to redraw.
	 */
	public void setData(String keyword, ArrayList<CompanyContacts> data) {
		this.keyword = keyword;
        this.contacts = data;
	}
	
	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		ContactItemHolder holder;
		
		if (itemView == null) {
			holder = new ContactItemHolder(this);
			itemView = inflater.inflate(R.layout.sms_item, null);
			holder.nameView = (TextView) itemView.findViewById(R.id.name_edit);
			holder.numberView = (TextView) itemView.findViewById(R.id.number_edit);
			holder.headView = (ContactHeadLayout) itemView.findViewById(R.id.contact_head_layout);
			holder.initialView = (TextView) itemView.findViewById(R.id.list_first_letter);
			holder.avatarView = (ImageView) itemView.findViewById(R.id.contact_icon);
			
			itemView.setTag(holder);
		} else {
			holder = (ContactItemHolder) itemView.getTag();
		}
		
		CompanyContacts contact = getContact(position);
		if (contact != null) {
			String number = contact.getNumber();
			String name = contact.getName();
			int searchType = contact.getSearchType();
			
			// The initial and colour come from the name's last character, with "#" for an empty
			// name.
			if (TextUtils.isEmpty(name)) {
				holder.headView.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
				holder.initialView.setText("#");
			} else {
				String lastName = name.substring(name.length() - 1, name.length());
				holder.headView.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastName));
				holder.initialView.setText(lastName);
			}
			
			if (!TextUtils.isEmpty(contact.getAvater())) {
				// The avatar is loaded with a size argument of 1, not the dimension the other
				// adapters read.
				ImageController.loadHeadImage(contact.getAvater(), holder.avatarView, 1);
			} else {
				holder.avatarView.setImageBitmap(null);
			}
			
			// 搜索类型2：高亮姓名中匹配的部分
			if (searchType == 2) {
				int index = contact.getSearchStartIndex();
				Logger.log("callSearchAdapter index :" + index + "," + contact.getMatchedKeyWords());
				if (index > -1) {
					SpannableStringBuilder builder = new SpannableStringBuilder(name);
					builder.setSpan(highlightSpan, index, index + contact.getSearchMatchLength(), 
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.nameView.setText(builder);
				} else {
					holder.nameView.setText(name);
				}
				holder.numberView.setText(number);
			} else {
				// The keyword is located in the number: keyword 012 in 5550123 starts at index 3,
				// so characters 3 to 5 are coloured. An empty keyword leaves the number plain.
				if (!TextUtils.isEmpty(keyword)) {
					SpannableStringBuilder builder = new SpannableStringBuilder(number);
					int index = number.indexOf(keyword);
					builder.setSpan(highlightSpan, index, index + keyword.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.numberView.setText(builder);
				} else {
					holder.numberView.setText(number);
				}
				holder.nameView.setText(name);
			}
			// The listener is replaced on each bind because the recycled row may show another
			// contact.
			itemView.setOnClickListener(new SearchContactClickListener(this, contact));
		}
		
		return itemView;
	}
}
