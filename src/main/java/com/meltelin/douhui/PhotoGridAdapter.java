/*
 * Adapts the activity's list of image paths for a grid where each cell can be checked. Check state
 * lives in checkedStates, keyed by position. PhotoItemClickListener writes it, and it is read when
 * cells are drawn and when selected paths are collected. Checked cells get a half-transparent
 * color filter and a selected checkbox.
 */
package com.meltelin.douhui;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltelin.douhui.controller.ImageController;

import java.util.ArrayList;

class PhotoGridAdapter extends BaseAdapter{

	final MulPhotoListActivity activity;
	/**
	 * Maps position to checked state. Positions never toggled are absent and read as false.
	 */
	SparseBooleanArray checkedStates;

	public PhotoGridAdapter(MulPhotoListActivity mActivity){
		checkedStates = new SparseBooleanArray();
		this.activity = mActivity;
	}

	final ArrayList<String> getSelectedPaths(){
		int count = activity.selectedPaths == null ? 0 : activity.selectedPaths.size();
		// Returns null, not an empty list, when nothing was ever toggled or there are no paths. A
		// cell toggled on and then off still yields an empty list.
		if (checkedStates.size() == 0 || count < 1) {
			return null;
		}
		ArrayList<String> mSelectedPaths = new ArrayList<String>();
		// Walks every position in order, so results follow grid order. For example, checking 3 and
		// then 1 gives path 1 then path 3.
		for (int index = 0; index < count; index++) {
			if (checkedStates.get(index)) {
				mSelectedPaths.add(activity.selectedPaths.get(index));
			}
		}
		return mSelectedPaths;
	}

	public String getPath(int index){
		return activity.selectedPaths == null ? null : activity.selectedPaths.get(index);
	}

	public void clearSelection(){
		checkedStates.clear();
	}

	/**
	 * Counts only true entries, since unchecked cells stay stored as false.
	 */
	public int getSelectedCount(){
		int count = 0;
		int mSize = checkedStates.size();
		for (int i = 0; i < mSize; i++) {
			if (checkedStates.valueAt(i)) {
				count++;
			}
		}
		return count;
	}

	@Override
	public int getCount(){
		return activity.selectedPaths == null ? 0 : activity.selectedPaths.size();
	}

	@Override
	public Object getItem(int i){
		return getPath(i);
	}

	@Override
	public long getItemId(int i){
		return i;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup){
		PhotoViewHolder holder;
		if (view == null) {
			holder = new PhotoViewHolder(this);
			view = activity.layoutInflater.inflate(R.layout.mul_photo_item, null);
			holder.thumbnail = (ImageView) view.findViewById(R.id.photo_thumbnail);
			holder.checkBox = (ImageView) view.findViewById(R.id.photo_checkbox);
			view.setTag(holder);
		} else {
			holder = (PhotoViewHolder) view.getTag();
		}
		String path = getPath(pos);
		holder.checkBox.setSelected(this.checkedStates.get(pos));
		if (this.checkedStates.get(pos)) {
			holder.thumbnail.setColorFilter(activity.getResources().getColor(R.color.alpha_50));
		} else {
			holder.thumbnail.setColorFilter(null);
		}
		// 点击事件
		ImageView checkBox = holder.checkBox;
		ImageView image = holder.thumbnail;
		// A new listener is made on every bind and captures this position and the holder's views,
		// so a recycled view acts on its current position.
		view.setOnClickListener(new PhotoItemClickListener(this, pos, checkBox, image));
		// The old tag is read before being overwritten, so it still names the path this view last
		// showed.
		String tag = (String) holder.thumbnail.getTag();
		holder.thumbnail.setTag(path);
		// The image is reloaded only when the path differs from the one this view last showed,
		// which avoids reloading when the same cell is rebound.
		if (TextUtils.isEmpty(tag) || !tag.equals(path)) {
			ImageController.loadSquareImage("file://" + path, holder.thumbnail);
		}
		return view;
	}

}
