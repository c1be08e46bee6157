/*
 * Handles taps on the photo grid of a new topic. In read-only mode only position 0 reacts, opening
 * the bottom menu while fewer than nine photos exist. Otherwise the slot right after the photos
 * opens the menu, and a photo opens the viewer at its index.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.dialog.BottomMenuDialog2;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;

class TopicNewItemClickListener implements AdapterView.OnItemClickListener {

	final TopicNewActivity activity;
	
	TopicNewItemClickListener(TopicNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.log("PhotoGridView click position :" + position);
		int demoCount = activity.photoAdapter.getPathCount();
		ArrayList<String> list = activity.photoAdapter.getPaths();
		if (activity.photoAdapter.isReadOnly()) {
			if (position == 0 && demoCount < 9) {
				new BottomMenuDialog2(activity, activity).show();
			}
		} else {
			// With 4 photos, position 4 is the add slot and positions 0 to 3 are photos.
			if (position == demoCount) {
				new BottomMenuDialog2(activity, activity)
						.show();
			} else {
				if (demoCount > 0) {
					Intent intent = new Intent(activity,
							ChatShowImagesActivity.class);
					intent.putExtra("extra_paths",
							list.toArray(new String[list.size()]));
					intent.putExtra("extra_index", position);
					activity.startActivity(intent);
				}
			}
		}
	}

}
