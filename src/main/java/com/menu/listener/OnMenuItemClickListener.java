package com.menu.listener;

/**
 * Receives the id of the menu or dialog view that was clicked.
 */
public interface OnMenuItemClickListener {
	/**
	 * Implementers tell the clicked items apart by this id alone.
	 */
	void onMenuItemClick(int id);
}
