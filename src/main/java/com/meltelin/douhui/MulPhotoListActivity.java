/*
 * Shows a grid of images to pick from. It starts with the 50 most recent images, and can switch to
 * one folder, or back to recent photos, through the album screen. selectedPaths holds the paths
 * loaded for the current view, and allPhotosMode records whether that view is recent photos;
 * loadPhotos resets the list and the adapter's selection before each load. The done button returns
 * the adapter's selected paths as the "paths" extra, and a non-OK result from the album screen
 * ends this screen too. The caller must pass extra_max_select_count of at least 1.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class MulPhotoListActivity extends BaseActivity implements View.OnClickListener {
	private GridView photoGrid;
	private TextView titleView4;
	private String currentFolderPath = null;
	private PhotoGridAdapter photoAdapter = null;
	/**
	 * True while the grid shows recent photos, false while it shows a single folder.
	 */
	private boolean allPhotosMode = true;

	ArrayList<String> selectedPaths;
	/**
	 * Read from the launching intent; a value below 1 closes the screen in onCreate.
	 */
	int maxSelectCount = 0;

	/**
	 * 根据相册类型切换照片显示列表
	 * 
	 * @param type
	 *            100 为相册目录，200 为最近照片
	 * @param folderPath
	 */
	private void loadPhotos(int type, String folderPath) {
		// 先清空选择数据
		if (selectedPaths != null)
			selectedPaths.clear();
		// The adapter's selection is cleared on every switch, even when the same view is loaded
		// again.
		photoAdapter.clearSelection();

		if (type == 100) {
			// The title is the folder's last path segment; for example "/sdcard/DCIM/Camera" gives
			// "Camera".
			setTitleText(folderPath.substring(folderPath.lastIndexOf(File.separator) + 1));
			// May become null when the folder is empty or cannot be listed.
			selectedPaths = listImagePaths(folderPath);
		} else if (type == 200) {
			setTitleText(getString(R.string.recent_photos));
			selectedPaths = FilePathHelper.queryRecentImagePaths(getContentResolver(), 50);
		}
		photoAdapter.notifyDataSetChanged();

		// Scrolls back to the top only when the new list has items.
		if (selectedPaths != null && selectedPaths.size() > 0) {
			photoGrid.smoothScrollToPosition(0);
		}
	}

	/**
	 * 获取该相册下的所有图片的路径
	 * 
	 * @param folderPath
	 */
	private ArrayList<String> listImagePaths(String folderPath) {
		File folderFile = new File(folderPath);
		String[] files = folderFile.list();
		ArrayList<String> paths = null;
		if (files != null && files.length != 0) {
			paths = new ArrayList<String>();
			// Names are taken from the end of the directory listing, and names that fail
			// isImageFile are skipped.
			for (int i = files.length - 1; i >= 0; i--) {
				String name = files[i];
				if (DateChecker.isImageFile(name)) {
					paths.add(folderPath + File.separator + name);
				}
			}
		}
		return paths;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancel from the album screen, closes this
		// screen with RESULT_CANCELED.
		if (resultCode == RESULT_OK) {
			int code = data.getIntExtra("extra_code", -1);
			if (code == 100) {
				// 相册
				String folderPath = data.getStringExtra("folderPath");
				// A folder is loaded when coming from recent mode or when it differs from the
				// current folder; choosing the same folder again does nothing.
				if (allPhotosMode
						|| (folderPath != null && !folderPath.equals(currentFolderPath))) {
					// 重新刷新
					currentFolderPath = folderPath;
					loadPhotos(100, currentFolderPath);
					allPhotosMode = false;
				}
			} else if (code == 200) {
				// 最近照片
				if (!allPhotosMode) {
					loadPhotos(200, null);
					allPhotosMode = true;
				}
			}
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// 相册列表
		switch (v.getId()) {
		case R.id.back_layout: {
			Intent intent = new Intent(this, MulPhotoAblumActivity.class);
			// 避免相册重新加载最近照片
			if (allPhotosMode && selectedPaths != null && selectedPaths.size() > 0) {
				intent.putExtra("latest_count", selectedPaths.size());
				intent.putExtra("latest_first_img", selectedPaths.get(0));
			}
			startActivityForResult(intent, 12);
			break;
		}
		// 确认
		case R.id.bar_right_title: {
			ArrayList<String> paths = photoAdapter.getSelectedPaths();
			// With nothing selected the screen just finishes and keeps the default cancelled
			// result.
			if (paths != null && paths.size() >= 1) {
				Intent intent = new Intent();
				intent.putStringArrayListExtra("paths", paths);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				finish();
			}
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mul_photo_list);
		setBackClickListener(this);
		setTitleText(getString(R.string.recent_photos));

		maxSelectCount = getIntent().getIntExtra("extra_max_select_count", 0);
		if (maxSelectCount < 1) {
			ToastUtil.showShortToast(app, "请传入可选择最大的图片个数");
			finish();
		} else {
			photoGrid = (GridView) findViewById(R.id.photo_grid);

			titleView4 = (TextView) findViewById(R.id.bar_left_title);
			titleView4.setText(getString(R.string.select_photo_album));
			TextView title_right = (TextView) findViewById(R.id.bar_right_title);
			title_right.setText(getString(R.string.select_done));
			title_right.setOnClickListener(this);
			title_right.setTextColor(getResources().getColor(R.color.disable_color));

			allPhotosMode = true;
			setTitleText(getString(R.string.recent_photos));
			// The first load uses the same 50-image recent query as loadPhotos type 200.
			selectedPaths = FilePathHelper.queryRecentImagePaths(getContentResolver(), 50);
			photoAdapter = new PhotoGridAdapter(this);
			photoGrid.setAdapter(photoAdapter);
		}

	}

	@Override
	protected void onDestroy() {
		if (selectedPaths != null) {
			selectedPaths.clear();
			selectedPaths = null;
		}
		photoAdapter = null;
		super.onDestroy();
		System.gc();
	}

}
