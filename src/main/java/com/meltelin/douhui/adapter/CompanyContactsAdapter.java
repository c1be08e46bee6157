/*
 * Shows company contacts in letter sections as a multi-select list, keyed by phone number. The
 * selection is a list of ContactItem name and number pairs, and toggleSelected either adds or
 * removes an entry, redraws the list and reports the new count to the CountChangeListener.
 * Contacts marked through setCheckedNumbers draw a grey check, and their row click does nothing.
 * getView reuses one CompanyContactsViewHolder per row view. It shows the section header on the
 * first row of each section and hides the divider on the last row of a section.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class CompanyContactsAdapter extends SortedContactAdapter {
	/**
	 * Receives the selection count after every toggle; when it is null, toggles are not reported.
	 */
	public CountChangeListener listener = null;
	/**
	 * Current selection, created on the first add. It stays null until something is selected or
	 * setSelectedItems is called.
	 */
	private ArrayList<ContactItem> items = null;
	private List<GroupMemContact> groupMembers= null;

	public CompanyContactsAdapter(CountChangeListener l, LayoutInflater i) {
		super(i);
		listener = l;
		groupMembers = BaseBean.find(GroupMemContact.class);
	}

	/**
	 * Linear scan by number, so a lookup costs one pass over the selection; a null number or an
	 * empty selection gives false.
	 */
	private boolean isSelected(String number) {
		if (items == null || number == null) {
			return false;
		}
		
		for (ContactItem item : items) {
			if (item.number.equals(number)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Adds without a duplicate check. Through toggleSelected a number is only added after
	 * removeSelected failed to find it, so duplicates do not arise there.
	 */
	private void addSelected(String number, String name) {
		if (items == null) {
			items = new ArrayList<ContactItem>();
		}

		ContactItem item = new ContactItem();
		item.name = name;
		item.number = number;
		items.add(item);
	}

	private boolean removeSelected(String number) {
		if (items == null || number == null) {
			return false;
		}

		// Returning right after remove leaves the for-each loop before its iterator moves again,
		// which avoids a ConcurrentModificationException. Only the first match is removed.
		for (ContactItem item : items) {
			if (item.number.equals(number)) {
				items.remove(item);
				return true;
			}
		}
		return false;
	}

	/**
	 * Example: with {A} selected, toggling A removes it and reports 0, while toggling B adds it
	 * and reports 2.
	 */
	public void toggleSelected(String number, String name) {
		if (!removeSelected(number)) {
			addSelected(number, name);
		}
		notifyDataSetChanged();

		if (listener != null) {
			listener.onCountChanged(getSelectedCount());
		}
	}

	/**
	 * Only sets flags, never clears them, and does not redraw, so call notifyDataSetChanged
	 * afterwards. Each number is compared against every inherited contact, and a number matching
	 * two contacts marks both.
	 */
	public void setCheckedNumbers(ArrayList<String> number) {
		if (number == null || contacts == null) {
			return;
		}

		for (String num : number) {
			for (CompanyContacts contact : contacts) {
				if (contact.getNumber() != null
						&& contact.getNumber().equals(num)) {
					contact.setChecked(true);
				}
			}
		}
	}

	public int getSelectedCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Keeps the caller's list itself, so later toggles add to and remove from that same list.
	 */
	public void setSelectedItems(ArrayList<ContactItem> i) {
		items = i;
	}

	/**
	 * Returns the live list, not a copy, and may be null when nothing was ever selected.
	 */
	public ArrayList<ContactItem> getSelectedItems() {
		return items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyContactsViewHolder holder = null;
		if (convertView == null) {
			holder = new CompanyContactsViewHolder(this);
			convertView = inflater.inflate(R.layout.item_contact_live, null);
			holder.letterText = (TextView) convertView
					.findViewById(R.id.latter_text);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.number);
			holder.sortHeader = (LinearLayout) convertView
					.findViewById(R.id.ly_letter);
			holder.sortKeyText = (TextView) convertView
					.findViewById(R.id.letter_text);
			holder.dividerView = (TextView) convertView.findViewById(R.id.line);
			holder.checkImage = (ImageView) convertView
					.findViewById(R.id.checked_image);
			holder.headLayout = (ContactHeadLayout) convertView
					.findViewById(R.id.head_bg_layout);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.avatar_image);

			convertView.setTag(holder);
		} else {
			holder = (CompanyContactsViewHolder) convertView.getTag();
		}

		CompanyContacts contact = (CompanyContacts) getContact(position);
		if (contact != null) {
			int section = getSectionForPosition(position);
			boolean divided = false;

			// The header shows only when this row is the first position of its section, so each
			// letter heads exactly one row.
			if (position == getPositionForSection(section)) {
				holder.sortHeader.setVisibility(View.VISIBLE);
				holder.sortKeyText.setText(contact.getSortKey());
			} else {
				holder.sortHeader.setVisibility(View.GONE);
			}

			String letter = contact.getName();
			String num = contact.getNumber();
			holder.nameText.setText(contact.getName());
			// The badge shows the name's last character and picks its colour from it; for example,
			// "Li Na" shows "a".
			if (!TextUtils.isEmpty(letter)) {
				String lastChar = letter.substring(letter.length() - 1,
						letter.length());
				holder.letterText.setText(lastChar);
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastChar));
			} else {
				// An empty or null name shows "#", and the color lookup gets that empty or null
				// value.
				holder.letterText.setText("#");
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(letter));
			}
			holder.numberText.setText(num);

			// The divider is hidden on the final row and where the next row's sort key differs, so
			// a line shows only between rows of the same section. A null sort key keeps the
			// divider visible.
			if (position >= getCount() - 1) {
				divided = true;
			} else {
				CompanyContacts nextContact = (CompanyContacts) getContact(position + 1);
				if (contact.getSortKey() != null
						&& !contact.getSortKey().equals(nextContact.getSortKey())) {
					divided = true;
				} else {
					divided = false;
				}
			}
			if (divided) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}

			// A pre-checked contact takes the grey image before the selection is looked at, so it
			// cannot also appear selected.
			if (contact.isChecked()) {
				holder.checkImage.setImageResource(R.drawable.c_check_gray);
			} else {
				if (isSelected(contact.getNumber())) {
					holder.checkImage.setImageResource(R.drawable.c_check);
				} else {
					holder.checkImage.setImageResource(R.drawable.c_uncheck);
				}
			}
			
			// A new listener is set on each bind because a recycled row view now shows a different
			// contact.
			convertView
					.setOnClickListener(new ContactCheckClickListener(this, contact, position));

			// Clearing the bitmap keeps a recycled row from showing the previous contact's avatar.
			if (TextUtils.isEmpty(contact.getAvater())) {
				holder.avatarImage.setImageBitmap(null);
			} else {
			 ImageController.loadHeadImage(contact.getAvater(),
			 holder.avatarImage, 0);
			}
		}
		return convertView;
	}
}
