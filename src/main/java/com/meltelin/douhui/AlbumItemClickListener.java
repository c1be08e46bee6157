/*
 * Handles a tap on the album list by putting a result code, and for most rows a folder path, into
 * the result, then finishing the album activity.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final MulPhotoAblumActivity activity;

	AlbumItemClickListener(MulPhotoAblumActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		Intent data = new Intent();
		// Position 0 returns code 200 with no folder path. Any other position returns code 100
		// plus the path of the album at that index, read from the adapter.
		if (pos == 0) {
			data.putExtra("extra_code", 200);
		} else {
			data.putExtra("extra_code", 100);
			data.putExtra("folderPath", activity.albumAdapter.getAlbum(pos).getPathName());
		}
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
