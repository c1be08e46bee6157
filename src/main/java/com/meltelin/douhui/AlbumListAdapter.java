/*
 * Adapts the activity's album list for a list view. Each row shows the folder's first image as a
 * square thumbnail and a title built from the folder name and file count. The list is read from
 * the activity on every call, so a null list simply yields zero rows.
 */
package com.meltelin.douhui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.model.PhotoAlbumItem;

import java.io.File;

class AlbumListAdapter extends BaseAdapter {

	final MulPhotoAblumActivity activity;

	AlbumListAdapter(MulPhotoAblumActivity mActivity) {
		this.activity = mActivity;
	}

	/**
	 * 重组标题
	 */
	private String formatAlbumTitle(PhotoAlbumItem album) {
		String pathName = album.getPathName();
		// Keeps only the text after the last separator. For example, /sdcard/DCIM/Camera with 12
		// files gives Camera(12). With no separator, lastIndexOf returns -1, so the whole path is
		// used.
		String folderName = pathName.substring(pathName.lastIndexOf(File.separator) + 1);
		return folderName + "(" + album.getFileCount() + ")";
	}

	public PhotoAlbumItem getAlbum(int index) {
		if (activity.albumItems == null) {
			return null;
		}
		// Assumes the index is inside the current list; an index out of range throws.
		return activity.albumItems.get(index);
	}

	@Override
	public int getCount() {
		return activity.albumItems == null ? 0 : activity.albumItems.size();
	}

	@Override
	public Object getItem(int i) {
		return getAlbum(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		AlbumViewHolder viewHolder;
		// Rows are recycled: a holder is created only for a freshly inflated view and is kept as
		// that view's tag.
		if (view == null) {
			view = activity.layoutInflater.inflate(R.layout.mul_photo_ablum_item, null);
			viewHolder = new AlbumViewHolder(this);
			viewHolder.thumbnail = (ImageView) view.findViewById(R.id.album_thumbnail);
			viewHolder.title = (TextView) view.findViewById(R.id.album_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (AlbumViewHolder) view.getTag();
		}
		PhotoAlbumItem album = getAlbum(pos);
		if (album != null) {
			viewHolder.thumbnail.setTag(album.getFirstImagePath());
			viewHolder.title.setText(formatAlbumTitle(album));
			ImageController.loadSquareImage("file://" + album.getFirstImagePath(), viewHolder.thumbnail);
		}
		return view;
	}
}
