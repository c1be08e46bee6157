/*
 * Turns Android content, document and file URIs into file-system paths, copies files, lists recent
 * images from the media store, and names and creates the app's folders on external storage. Every
 * folder getter builds on getExternalRoot, which stores the storage root in cachedExternalRoot the
 * first time it finds storage mounted. Until then each getter returns null. createAppDirs creates
 * the folders those getters name. createImageFile and createImageUri pick unique .jpg names in the
 * photo folders without creating the files.
 */
package com.meltelin.douhui.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class FilePathHelper {

	/**
	 * Once set, the cached root is kept even if storage is later unmounted, so the getters keep
	 * returning paths under it. The field is public, so other code can reset or replace it.
	 */
	public static String cachedExternalRoot = null;

	public static String getPathFromUri(Context ctx, Uri uri) {
		if (ctx == null || uri == null)
			return null;

		String path = null;

		// On API 19 and later, document URIs are resolved by their authority. Any other URI, or
		// any URI on an older API level, is resolved by its scheme. If no branch matches, path
		// stays null.
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(ctx, uri)) {
			if (isExternalStorageDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				// A document id such as "primary:DCIM/a.jpg" splits into type "primary" and
				// "DCIM/a.jpg", giving <root>/DCIM/a.jpg. Any other volume leaves path null.
				String[] split = docId.split(":");
				String type = split[0];

				if ("primary".equalsIgnoreCase(type)) {
					path = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				try {
					// The downloads document id must be numeric. If Long.valueOf cannot parse it,
					// the NumberFormatException below turns the result into null.
					Uri index = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(id));
					path = queryDataColumn(ctx, index, null, null);
				} catch (NumberFormatException e) {
					path = null;
				}
			} else if (isMediaDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				// An id such as "image:42" selects the images table and queries the row whose _id
				// is "42".
				String[] split = docId.split(":");
				String type = split[0];

				Uri ctu = null;

				if ("image".equals(type)) {
					ctu = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					ctu = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					ctu = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = "_id=?";
				final String[] selectionArgs = new String[] { split[1] };

				// For a media type other than image, video or audio, ctu stays null and no query
				// is run.
				if (ctu != null) {
					path = queryDataColumn(ctx, ctu, selection, selectionArgs);
				}
			}
		} else {
			if ("content".equalsIgnoreCase(uri.getScheme())) {
				if (isGooglePhotosUri(uri)) {
					// For this authority the URI's last path segment is returned as the path, with
					// no query.
					path = uri.getLastPathSegment();
				} else {
					path = queryDataColumn(ctx, uri, null, null);
				}
			} else if ("file".equalsIgnoreCase(uri.getScheme())) {
				Logger.log("file ");
				path = uri.getPath();
			}
		}

		return path;
	}

	/**
	 * Reads the "_data" column of the first matching row. It returns null when the resolver gives
	 * no cursor, when there are no rows, or when the column is absent, because
	 * getColumnIndexOrThrow then throws IllegalArgumentException. The finally block closes the
	 * cursor on every path.
	 */
	private static String queryDataColumn(Context ctx, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String DATA = "_data";
		final String[] projection = { DATA };

		try {
			cursor = ctx.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor == null) { return null; }
			if (!cursor.moveToFirst()) { return null; }
			int col = cursor.getColumnIndexOrThrow(DATA);
			return cursor.getString(col);
		} catch (IllegalArgumentException e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static String getFileName(String sourcePath) {
		// Takes the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole
		// string is used. For "/sdcard/x.jpg" the result is "x.jpg". sourcePath must not be null.
		String fileName = sourcePath.substring(sourcePath.lastIndexOf('/') + 1);

		// The name is empty only when the path ends in '/'. It is then replaced by the current
		// date text plus whatever follows the last '.', or by null if there is no '.'.
		if (TextUtils.isEmpty(fileName)) {
			int x = sourcePath.lastIndexOf(".");
			if (x > -1) {
				fileName = new Date().toString() + "." + sourcePath.substring(x + 1);
			} else {
				fileName = null;
			}
		}

		return fileName;
	}

	public static String copyFileWithTimestamp(String sourcePath, String targetDir) {
		if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetDir)) { return null; }

		// A source path with no '/' returns null without copying anything.
		int x = sourcePath.lastIndexOf("/");
		if (x > -1) {
			String orgFileName = sourcePath.substring(x + 1, sourcePath.length());
			String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);
			// targetDir is joined directly, so it needs a trailing separator. Copying ".../a.jpg"
			// into "/sd/douhui/photos/" at 1234567890 seconds gives
			// "/sd/douhui/photos/1234567890a.jpg".
			String out = targetDir + timeStamp + orgFileName;

			InputStream in;
			try {
				in = new FileInputStream(sourcePath);
				OutputStream ou = new FileOutputStream(out);
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop.
				while ((len = in.read(buf)) > 0) {
					ou.write(buf, 0, len);
				}
				in.close();
				ou.close();
				return out;
			} catch (Exception e) {
				Logger.log("FilePathHelper Exception:" + e.toString());
			}
		}

		return null;
	}

	public static ArrayList<String> queryRecentImagePaths(ContentResolver resolver, int num) {
		final String SELECTION = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
				+ "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
		final String[] SELECTION_ARGS = { "image/jpg", "image/jpeg", "image/png" };

		// The row limit is appended to the sort clause, so the result is the num most recently
		// modified JPEG or PNG images, newest first.
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns.DATA }, SELECTION, SELECTION_ARGS, MediaStore.Images.Media.DATE_MODIFIED + " desc limit " + num);

		if (cursor != null) {
			ArrayList<String> paths = null;

			// With zero matching rows, paths stays null, so callers must handle null both when
			// there is no cursor and when there are no rows.
			if (cursor.moveToFirst()) {
				paths = new ArrayList<String>();

				do {
					paths.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}

			cursor.close();

			return paths;
		}

		return null;
	}

	/**
	 * Each getter returns null while no root is known, and new File(null) throws
	 * NullPointerException. The outer catch then stops the method, so a missing photo folder means
	 * none of the later folders are created either.
	 */
	public static void createAppDirs() {
		try {
			File photoDir = new File(getPhotosDir());
			if (photoDir != null) {
				if (!photoDir.exists()) {
					photoDir.mkdirs();
				}
			}
			
			File crashDir = new File(getCrashDir());
			if(null != crashDir){
				if(!crashDir.exists()){
					crashDir.mkdirs();
				}
			}

			File soundsDir = new File(getSoundsDir());
			if(null != soundsDir){
				if(!soundsDir.exists()){
					soundsDir.mkdirs();
				}
			}
			
			File videosDir = new File(getVideosDir());
			if(null != videosDir){
				if(!videosDir.exists()){
					videosDir.mkdirs();
				}
			}
			
			File downloadDir = new File(getDownloadDir());
			if(null != downloadDir){
				if(!downloadDir.exists()){
					downloadDir.mkdirs();
				}
			}
			
			File orderPhotoDir = new File(getOrderPhotosDir());
			if (orderPhotoDir != null) {
				if (!orderPhotoDir.exists()) {
					orderPhotoDir.mkdirs();
				}
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri.getAuthority());
	}
	
	/**
	 * The folder getters end their paths with '/' so that callers can append file names directly.
	 * getDouhuiDir and getSdcardPath do not.
	 */
	public static String getDownloadDir() {
		String root = getExternalRoot();
		if (root != null) { return root + "/douhui/download/"; }
		return root;
	}

	/**
	 * The root of external storage, or null while it is not mounted.
	 */
	public static String getSdcardPath() {
		return getExternalRoot();
	}

	public static String getDouhuiDir() {
		String root = getExternalRoot();
		if (root != null) { return root + "/douhui"; }
		return root;
	}

	public static String getPhotosDir() {
		try {
			String root = getExternalRoot();
			if (root != null) { return root + "/douhui" + "/photos/"; }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	public static String getOrderPhotosDir() {
		try {
			String root = getExternalRoot();
			if (root != null) { return root + "/douhui" + "/orderPhotos/"; }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static String getCrashDir() {
		try {
			String root = getExternalRoot();
			if (root != null) { return root + "/douhui" + "/crash/"; }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static String getVideosDir() {
		try {
			String root = getExternalRoot();
			if (root != null) { return root + "/douhui" + "/videos/"; }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static String getSoundsDir() {
		try {
			String root = getExternalRoot();
			if (root != null) { return root + "/douhui" + "/sounds/"; }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * The random UUID with its dashes removed gives a 32-character hex name. Only a File object is
	 * made; nothing is written to disk. The result is null when storage is not mounted.
	 */
	public static File createImageFile() {
		File image = null;

		if (isExternalStorageMounted()) {
			String imageFileName = UUID.randomUUID().toString().replaceAll("-", "");
			String path = getPhotosDir();
			if (path != null) {
				image = new File(path + imageFileName + ".jpg");
			}
		}

		return image;
	}
	
	public static Uri createImageUri() {
		Uri uri = null;
		
			String imageFileName = UUID.randomUUID().toString().replaceAll("-", "");
			String path = getOrderPhotosDir();
			if (path != null) {
				File image = new File(path+ imageFileName+".jpg");
				uri = Uri.fromFile(image);
			}
		
		return uri;
	}

	private static String getExternalRoot() {
		String root = null;

		// The cached value is returned without checking the storage state again. The state is only
		// checked while nothing is cached.
		if (cachedExternalRoot != null) {
			root = cachedExternalRoot;
		} else {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				cachedExternalRoot = Environment.getExternalStorageDirectory().toString();
				root = cachedExternalRoot;
			}
		}

		return root;
	}

}
