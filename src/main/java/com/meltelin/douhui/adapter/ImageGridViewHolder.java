/*
 * Holds one grid cell's image, video play icon and delete icon, cached in the view tag.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;

public class ImageGridViewHolder {

    final ImageGridAdapter adapter;

    public ImageView imageView;
    ImageView videoIcon;
    ImageView deleteView;

    public ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
