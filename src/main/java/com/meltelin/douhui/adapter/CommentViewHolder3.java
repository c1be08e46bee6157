/*
 * Holds a comment row's text view, kept in the row's tag, and the adapter that made it.
 */
package com.meltelin.douhui.adapter;

import android.widget.TextView;

public class CommentViewHolder3 {
	public TextView textView;
	final CommentAdapter3 owner;

	public CommentViewHolder3(CommentAdapter3 adapter) {
		owner = adapter;
	}

}
