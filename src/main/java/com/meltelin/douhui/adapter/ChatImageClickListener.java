/*
 * Opens media from a post's image grid: when the first path ends in mp4 a video viewer is started,
 * otherwise the image gallery screen opens at the tapped position.
 */
package com.meltelin.douhui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.ChatShowImagesActivity;
import com.meltelin.douhui.util.Logger;

import java.util.List;

class ChatImageClickListener implements AdapterView.OnItemClickListener {
	final CircleListAdapter adapter;
	
	private final List paths;

	ChatImageClickListener(CircleListAdapter circlelistadapter, List list) {
		super();
		this.adapter = circlelistadapter;
		this.paths = list;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
		// A null or empty list, or a negative position, makes the tap do nothing.
		int count = paths == null ? 0 : paths.size();
		if (position <= -1 || count <= 0)
			return;
		// Only the first path decides between video and images, whatever position was tapped.
		String path = (String) paths.get(0);
		if (!TextUtils.isEmpty(path) && path.endsWith("mp4")) {
			// The local-host prefix is swapped for the media server host so an outside player can
			// reach the file.
			path = path.replace("http://localhost/", "http://media-server.example:13809/");
			Logger.log("videoPath :" + path);
			Intent intent = new Intent("android.intent.action.VIEW");

			Uri uri = Uri.parse(path);

			// ACTION_VIEW with type video/mp4 lets any installed video player take the intent.
			intent.setDataAndType(uri, "video/mp4");

			adapter.activity.startActivity(intent);
		} else { // 处理图片预览
			Intent intent = new Intent(adapter.activity, ChatShowImagesActivity.class);
			// Every path goes to the gallery as a String array along with the tapped index; each
			// element must be a String, or toArray throws ArrayStoreException.
			intent.putExtra("extra_paths", (String[]) paths.toArray(new String[count]));
			intent.putExtra("extra_index", position);
			adapter.activity.startActivity(intent);
		}
	}
}
