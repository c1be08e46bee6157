/*
 * Caches a recycled album row's thumbnail and title views so getView need not look them up again.
 */
package com.meltelin.douhui;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
	final AlbumListAdapter adapter;
	ImageView thumbnail;
	TextView title;

	AlbumViewHolder(AlbumListAdapter adapter){
		this.adapter= adapter;
	}
}
