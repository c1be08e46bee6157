/*
 * Opens the image viewer at the tapped topic photo, copying the raw photo list into a String array
 * for the intent extra. Every element must be a String, or toArray throws an ArrayStoreException.
 * A null list makes the tap do nothing.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class TopicDetailImageClickListener implements AdapterView.OnItemClickListener {

	final TopicDetailActivity activity;
	
	private final List photos;
	
	TopicDetailImageClickListener(TopicDetailActivity activity, List photos) {
		this.activity = activity;
		this.photos = photos;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position > -1 && photos != null) {
			String[] paths = (String[]) photos.toArray(new String[photos.size()]);
			Intent intent = new Intent(activity, ChatShowImagesActivity.class);
			intent.putExtra("extra_paths", paths);
			intent.putExtra("extra_index", position);
			activity.startActivity(intent);
		}
	}

}
