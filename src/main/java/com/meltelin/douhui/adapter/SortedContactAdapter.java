/*
 * Base adapter for a contact list sorted into groups by sort key, with section lookups that
 * subclasses use to place group headers. Its own getView returns null, so subclasses must supply
 * the rows.
 */
package com.meltelin.douhui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltelin.douhui.storage.bean.CompanyContacts;

import java.util.List;

public class SortedContactAdapter extends BaseAdapter {
	public LayoutInflater inflater = null;
	protected List<CompanyContacts> contacts = null;
	
	public SortedContactAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}
	
	public void clear() {
		if (contacts != null) {
			contacts.clear();
			contacts = null;
		}
	}
	
	public void setContacts(List<CompanyContacts> list) {
		contacts = list;
	}
	
	public int getPositionForSection(int section) {
		// Scans from the top for the first contact whose upper-cased sort-key initial equals
		// section as a character code, such as 'B' (66), returning -1 when none matches. Every
		// sort key must be non-empty here.
		int count = getCount();
		for (int i = 0; i < count; i++) {
			CompanyContacts contact = contacts.get(i);
			char firstChar = contact.getSortKey().toUpperCase().charAt(0);
			
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}
	
	public int getSectionForPosition(int position) {
		CompanyContacts contact = contacts.get(position);
		String sortKey = contact.getSortKey();
		
		// The section is the sort key's first character as an int, taken without changing case.
		return sortKey.charAt(0);
	}
	
	public CompanyContacts getContact(int position) {
		return contacts.get(position);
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
		return null;
	}

}
