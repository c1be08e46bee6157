/*
 * Caches a recycled grid cell's thumbnail and checkbox views for reuse by getView.
 */
package com.meltelin.douhui;

import android.widget.ImageView;

class PhotoViewHolder {
	final PhotoGridAdapter adapter;
	ImageView thumbnail;
	ImageView checkBox;

	PhotoViewHolder(PhotoGridAdapter adapter){
		this.adapter= adapter;
	}


}
