/*
 * Handles taps on a sign detail's media grid. If the first path ends in mp4, it opens that video
 * in an external player. Otherwise it opens the image viewer at the tapped index.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.util.Logger;

class SignDetailItemClickListener implements AdapterView.OnItemClickListener {

	final SignDetailActivity activity;
	
	private final String[] paths;
	
	SignDetailItemClickListener(SignDetailActivity activity, String[] paths) {
		this.activity = activity;
		this.paths = paths;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int photoCount = paths == null ? 0 : paths.length;
		if(position > -1 && photoCount > 0) {
			// Only the first path decides the branch, so a video in slot 0 is played whichever
			// position was tapped.
			String videoPath = paths[0];
			if(!TextUtils.isEmpty(videoPath) && videoPath.endsWith("mp4")) {
				// Paths that start with the localhost prefix are rewritten to the media server
				// prefix before they are played.
				videoPath =  videoPath.replace("http://localhost/", "http://media.example:13809/");
				Logger.log("videoPath :" + videoPath);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(videoPath), "video/mp4");
				activity.startActivity(intent);
				return;
				
			}
		}
		
		// Also reached when paths is null or empty; the viewer then receives that null or empty
		// array.
		Intent intent = new Intent(activity, ChatShowImagesActivity.class);
		intent.putExtra("extra_paths", paths);
		intent.putExtra("extra_index", position);
		activity.startActivity(intent);
	}

}
