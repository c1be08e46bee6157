package com.meltelin.douhui.adapter;

/**
 * One picked contact of the contact pickers: phone number (also the chat id), display name and
 * the company contact id (0 when the contact has none).
 */
public class ContactItem {
	public String number;
	public String name;
	/**
	 * 0 means no company contact. The no-argument constructor leaves the strings null and the id
	 * 0.
	 */
	public int id;

	public ContactItem() {
	}

	public ContactItem(String number, String name, int id) {
		this.number = number;
		this.name = name;
		this.id = id;
	}
}
