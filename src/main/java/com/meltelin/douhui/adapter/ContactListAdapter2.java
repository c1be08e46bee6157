/*
 * Shows chosen contacts, where each item is either a ContactItem or a phone-number String, each
 * row with a remove button. For every row it works out a display name and avatar through a chain
 * of lookups. For a ContactItem, the chat contact is tried first. For a String the order is chat
 * contact, current user, the app's company contacts, then group members. The remove button goes
 * through ContactActionClickListener, which hands the item to the ItemActionListener or, when
 * there is none, removes it here.
 */
package com.meltelin.douhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

public class ContactListAdapter2<T> extends BaseAdapter {
	private List<T> items = null;
	private LayoutInflater inflater = null;
	/**
	 * Package-private so ContactActionClickListener can read it; null means the adapter removes
	 * items itself.
	 */
	ItemActionListener listener = null;
	private boolean showActions = true;
	private int avatarSize = 0;
	private List<GroupMemContact> groupMembers = null;
	private List<CompanyContacts> companyContacts = null;
	private LoginUser currentUser = null;
	private MyApplication app;

	public ContactListAdapter2(Context context, LayoutInflater i) {
		this(context, i, null);
	}

	public ContactListAdapter2(Context context, LayoutInflater i,
			ItemActionListener l) {
		inflater = i;
		// The user is read once here. Its phone number is later compared against String items.
		currentUser = NetController.getInstance().getUser();
		listener = l;
		avatarSize = context.getResources().getDimensionPixelSize(
				R.dimen.default_avatar_size);
		app = (MyApplication) context.getApplicationContext();
		companyContacts = app.getCompanyContacts();
	}

	public List<T> getItems() {
		return items;
	}

	/**
	 * Removes the first equal element, so String items match by content. The caller must redraw
	 * the list afterwards.
	 */
	public void removeItem(Object item) {
		if (items == null || item == null) {
			return;
		}

		items.remove(item);
	}

	public void setGroupMembers(List<GroupMemContact> list) {
		groupMembers = list;
	}

	public void setShowActions(boolean is) {
		showActions = is;
	}

	/**
	 * Clears the list that getCompanyContacts returned and then drops the reference, so later
	 * String lookups pass null to findContactByNumber.
	 */
	public void clearContacts() {
		if (companyContacts != null) {
			companyContacts.clear();
			companyContacts = null;
		}
	}

	/**
	 * Stored as given, without a redraw.
	 */
	public void setItems(List<T> list) {
		items = list;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions, including any position while items is null, give null.
		return position > -1 && position < getCount() ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder3 holder = null;
		if (convertView == null) {
			holder = new ContactViewHolder3(this);
			convertView = inflater.inflate(R.layout.item_contact_live2, null);

			holder.headLayout = (ContactHeadLayout) convertView
					.findViewById(R.id.head_bg_image);
			holder.initialText = (TextView) convertView
					.findViewById(R.id.latter_text);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.removeImage = (ImageView) convertView
					.findViewById(R.id.contact_remove);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.avatar_image);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder3) convertView.getTag();
		}

		Object item = getItem(position);
		if (item != null) {
			if (item instanceof ContactItem) {
				ContactItem i = (ContactItem) item;

				// The name starts as the number, is replaced by the stored name when that is
				// non-empty, and then by the chat contact's name unless that is empty or the
				// literal 未知.
				String name = i.number;
				if (!TextUtils.isEmpty(i.name)) {
					name = i.name;
				}
				Logger.log("getView position :" + position + " name :" + name);
				CompanyContacts c = HuanxinManager.getInstance().findContact(
						i.number);
				if (c != null && !TextUtils.isEmpty(c.getName())
						&& !"未知".equals(c.getName())) {
					name = c.getName();
				}
				// With no name at all, both the badge and the name text show "#".
				if (TextUtils.isEmpty(name)) {
					holder.headLayout
							.setBackgroupColor(CharacterParser
									.getColorIndexByLastChar(name));
					holder.initialText.setText("#");
					holder.nameText.setText("#");
				} else {
					// The last character drives both the badge text and its color; for example,
					// "Chen" shows "n".
					String last = name.substring(name.length() - 1,
							name.length());
					holder.headLayout.setBackgroupColor(CharacterParser
							.getColorIndexByLastChar(last));
					holder.initialText.setText(last);
					holder.nameText.setText(name);
				}

				// Without a chat contact avatar the image is cleared, so a recycled row does not
				// keep an old picture.
				if (c != null && !TextUtils.isEmpty(c.getAvater())) {
					ImageController.loadHeadImage(c.getAvater(),
							holder.avatarImage, avatarSize);
				} else {
					holder.avatarImage.setImageBitmap(null);
				}
			} else if (item instanceof String) {
				// Example: a number that no lookup finds keeps the number as its name and gets no
				// avatar path, so the image is cleared.
				String number = (String) item;
				String path = null;
				String name = number;

				CompanyContacts c = HuanxinManager.getInstance().findContact(
						number);
				if (c != null) {
					name = c.getName();
					// An empty chat name or the literal 未知 falls back to the number.
					if (TextUtils.isEmpty(name) || "未知".equals(name)) {
						name = number;
					}

					path = c.getAvater();
				} else if (number != null
						&& currentUser.getTelNum().equals(number)) {
					path = currentUser.getUserAvaterPath();
					name = currentUser.getRealName();
				} else{
					c = app.findContactByNumber(companyContacts, number);
					if (c != null) {
						name = c.getName();
						path = c.getAvater();
					} else {
						GroupMemContact contact = GroupMemContact
								.getGroupContactByListAndTel(groupMembers,
										number);
						if (contact != null) {
							name = contact.getName();
							// A group member without a name keeps the number as its label.
							if (TextUtils.isEmpty(name)) {
								name = number;
							}
							path = contact.getUserAvaterPath();
						}
					}
				}
				if (TextUtils.isEmpty(name)) {
					holder.headLayout
							.setBackgroupColor(CharacterParser
									.getColorIndexByLastChar(name));
					holder.initialText.setText("#");
					holder.nameText.setText("#");
				} else {
					String last = name.substring(name.length() - 1,
							name.length());
					holder.headLayout.setBackgroupColor(CharacterParser
							.getColorIndexByLastChar(last));
					holder.initialText.setText(last);
					holder.nameText.setText(name);
				}

				if (!TextUtils.isEmpty(path)) {
					ImageController.loadHeadImage(path, holder.avatarImage,
							avatarSize);
				} else {
					holder.avatarImage.setImageBitmap(null);
				}
			}
			
			// The listener is rebuilt on each bind so that it removes the item now shown in this
			// row.
			holder.removeImage
			.setOnClickListener(new ContactActionClickListener(this, item));

		}

		// This only hides the button; nothing here makes it visible again. It also applies to rows
		// whose item is null.
		if (!showActions) {
			holder.removeImage.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
