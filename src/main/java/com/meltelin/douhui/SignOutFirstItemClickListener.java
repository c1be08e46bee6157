/*
 * Handles taps on the photo grid of the first sign step, which holds at most three photos. Tapping
 * the add slot calls onFirstClick when photos already exist, or opens the bottom menu with its
 * second button hidden when there are none. Tapping a photo opens the image viewer at that index.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.dialog.BottomMenuDialog2;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;

class SignOutFirstItemClickListener implements AdapterView.OnItemClickListener {

	final SignOutFirstActivity activity;
	
	SignOutFirstItemClickListener(SignOutFirstActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.log("PhotoGridView click position :" + position);
		int demoCount = activity.photoAdapter.getPathCount();
		ArrayList<String> list = activity.photoAdapter.getPaths();
		if(activity.photoAdapter.isReadOnly()){
			// In read-only mode the add slot is position 0, and it only acts while fewer than
			// three photos exist.
			if(position == 0 && demoCount < 3) {
				if(demoCount > 0) {
					activity.onFirstClick();
				}else {
					new BottomMenuDialog2(activity, activity)
					.setShowThirdButton(demoCount == 0)
					.setShowSecondButton(false).show();
				}
				
			} else {
				if(demoCount > 0 && position < demoCount && position > -1) {
					Intent intent = new Intent(activity, ChatShowImagesActivity.class);
					intent.putExtra("extra_paths", list.toArray(new String[list.size()]));
					intent.putExtra("extra_index", position);
					activity.startActivity(intent);
				}
			}
		} else {
			// Otherwise the add slot comes right after the photos. With two photos, position 2
			// calls onFirstClick and position 1 opens the viewer. With three photos, position 3
			// does nothing.
			if(position == demoCount) {
				if(demoCount < 3) {
					if(demoCount > 0) {
						activity.onFirstClick();
					} else {
						new BottomMenuDialog2(activity, activity)
						.setShowThirdButton(demoCount == 0)
						.setShowSecondButton(false).show();
					}
				}
			} else {
				if(demoCount > 0 && position > -1 && position < demoCount) {
					Intent intent = new Intent(activity, ChatShowImagesActivity.class);
					intent.putExtra("extra_paths", list.toArray(new String[list.size()]));
					intent.putExtra("extra_index", position);
					activity.startActivity(intent);
				}
			}
		}
	}

}
