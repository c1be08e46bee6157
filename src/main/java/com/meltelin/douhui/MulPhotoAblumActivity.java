/*
 * Builds the album list for a photo picker. It asks MediaStore for jpg, jpeg, png and gif images,
 * newest-modified first, and groups them by parent directory. Each directory gets an image count
 * and a cover found by scanning its files. A recent-photos entry goes first, taken either from the
 * caller's extras or from the query's first row with its count capped at 50. The items are kept in
 * the albumItems field, which AlbumListAdapter and AlbumItemClickListener are built against; back
 * and cancel both return RESULT_CANCELED.
 */
package com.meltelin.douhui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.model.PhotoAlbumItem;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MulPhotoAblumActivity extends BaseActivity implements View.OnClickListener {
	private ListView albumListView;

	/**
	 * Filled in onCreate; when a recent-photos entry exists it is always at index 0.
	 */
	List<PhotoAlbumItem> albumItems;
	AlbumListAdapter albumAdapter;

	/**
	 * 遍历目录，从后往前找到相册中第一张图片的本地路径
	 * 
	 * @param dir
	 */
	private String findCoverPath(File dir) {
		// listFiles returns null for an unreadable directory, which yields no cover.
		File[] files = dir.listFiles();
		if (files == null) {
			return null;
		}
		// Walks the listing from its end and returns the first name that passes isImageFile; the
		// order is whatever listFiles gives, and null means no image was found.
		for (int i = files.length - 1; i >= 0; i--) {
			File file = files[i];
			String name = file.getName();
			if (DateChecker.isImageFile(name)) {
				return file.getAbsolutePath();
			}
		}
		return null;
	}

	/**
	 * 查询相册在本地的目录
	 * 
	 * @param addLatest
	 *            是否需要加入最近相册
	 */
	private ArrayList<PhotoAlbumItem> queryAlbums(boolean addLatest) {
		// The four placeholders in selection match the four MIME types in whereArgs, and only the
		// DATA path column is read.
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] whereArgs = new String[] { "image/jpg", "image/jpeg", "image/png", "image/gif" };
		String selection = (MediaStore.MediaColumns.MIME_TYPE + "=? or " + MediaStore.MediaColumns.MIME_TYPE
				+ "=? or " + MediaStore.MediaColumns.MIME_TYPE + "=? or " + MediaStore.MediaColumns.MIME_TYPE + "=?");
		String[] projection = new String[] { MediaStore.MediaColumns.DATA };
		String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " desc";
		ContentResolver contentResolver = getContentResolver();
		Cursor cursor = contentResolver.query(uri, projection, selection, whereArgs, sortOrder);

		ArrayList<PhotoAlbumItem> albumItems = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				HashSet<String> pathSet = new HashSet<String>();
				albumItems = new ArrayList<PhotoAlbumItem>();
				boolean recentFlag = false;
				// Total matching rows, used as the recent-photos count.
				int recentCount = cursor.getCount();
				do {
					String imagePath = cursor.getString(0);
					// 图片上级目录，也就是所谓的相册
					File imageFolder = new File(imagePath).getParentFile();
					String albumPath = imageFolder.getAbsolutePath();

					// 提取最近照片
					if (addLatest && !recentFlag) {
						// Only the first row, the newest image, builds the recent entry: with 120
						// matches its count is 50, with 30 it is 30.
						recentFlag = true;
						if (recentCount > 50) {
							// The recent entry goes into the field list rather than the returned
							// one, so it sits ahead of every album that onCreate appends.
							this.albumItems.add(new PhotoAlbumItem(getResources().getString(R.string.recent_photos),
									50, imagePath));
						} else {
							this.albumItems.add(new PhotoAlbumItem(getResources().getString(R.string.recent_photos),
									recentCount, imagePath));
						}
					}

					// Albums appear in the order their newest image comes up; pathSet ensures each
					// directory is counted and scanned only once.
					if (!pathSet.contains(albumPath)) {
						albumItems.add(new PhotoAlbumItem(albumPath, countImages(imageFolder), findCoverPath(imageFolder)));
						pathSet.add(albumPath);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		// Null when the query returned no cursor or no rows.
		return albumItems;
	}

	/**
	 * 遍历目录，统计符合定义的图片
	 * 
	 * @param dir
	 */
	private int countImages(File dir) {
		int count = 0;
		// An unreadable directory (listFiles returns null) counts as holding no image.
		File[] files = dir.listFiles();
		if (files == null) {
			return 0;
		}
		// Counts files by name on disk, so the count can differ from the number of MediaStore rows
		// for that directory.
		for (File file : files) {
			String name = file.getName();
			if (DateChecker.isImageFile(name)) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_layout || v.getId() == R.id.bar_right_title) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mul_photo_album);

		// Without mounted external storage the screen shows a toast and closes at once.
		if (!FilePathHelper.isExternalStorageMounted()) {
			ToastUtil.showShortToast(app, "SD卡未找到");
			finish();
		} else {
			setTitleText(getString(R.string.select_photo_title));
			setBackClickListener(this);
			albumListView = (ListView) findViewById(R.id.photo_album_list);
			TextView title_right = (TextView) findViewById(R.id.bar_right_title);
			title_right.setText(getString(R.string.cancel));
			title_right.setOnClickListener(this);
			albumItems = new ArrayList<PhotoAlbumItem>();
			Intent intent = getIntent();
			boolean flag = true;
			// When the caller passes latest_count, that count and latest_first_img form the recent
			// entry and the query is told not to add its own; a missing count reads as -1.
			if (intent.hasExtra("latest_count")) {
				flag = false;
				// 从选择照片跳转而来的，可以过滤掉查询第一个子项
				albumItems.add(new PhotoAlbumItem(getResources().getString(R.string.recent_photos), intent.getIntExtra(
						"latest_count", -1),
						intent.getStringExtra("latest_first_img")));
			}
			ArrayList<PhotoAlbumItem> albums = queryAlbums(flag);
			if (albums != null) {
				albumItems.addAll(albums);
			}
			albumAdapter = new AlbumListAdapter(this);
			albumListView.setAdapter(albumAdapter);
			albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		if (albumItems != null) {
			albumItems.clear();
			albumItems = null;
		}
		albumAdapter = null;
		super.onDestroy();
		System.gc();
	}

}
