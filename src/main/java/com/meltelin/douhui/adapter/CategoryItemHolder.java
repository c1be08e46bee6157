/*
 * Caches the title text, title container and inner grid of one category row, so getView can reuse
 * them from the view tag without looking them up again.
 */
package com.meltelin.douhui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ExpandGridView;

/**
 * <p>
 * 大类别Holder
 * </p>
 */
class CategoryItemHolder {

	final CategoryAdapter adapter;
	TextView nameView;
	ExpandGridView gridView;
	RelativeLayout container;

	CategoryItemHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
