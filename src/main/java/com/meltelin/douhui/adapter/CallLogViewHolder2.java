/*
 * Holds the child views of one call-log row, set by CallLogAdapter2.getView and stored in the
 * row's tag for reuse.
 */
package com.meltelin.douhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CallLogViewHolder2 {
	
	TextView nameView;
	ImageView callTypeIcon;
	TextView numberView;
	TextView dateView;
	ImageView moreButton;
	View divider;
	
	final CallLogAdapter2 adapter;

	public CallLogViewHolder2(CallLogAdapter2 adapter) {
		this.adapter = adapter;
	}
}
