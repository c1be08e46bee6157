/*
 * A WebChromeClient base class that answers a page's file input with a two-item dialog.
 * onShowFileChooser stores the Uri[] callback and shows the dialog with ChooserClickListener and
 * ChooserCancelListener attached. The first item starts a camera capture into a new image file
 * with request code 2; the second starts a content picker for any type with request code 1.
 * Results arrive in the activity's onActivityResult under those codes. getPhotoFile exposes the
 * camera's target file for that step.
 */
package com.meltelin.douhui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;

public abstract class FileChooserClient extends WebChromeClient
{

	Activity activity;
	public ValueCallback<Uri> uploadCallback;
	public ValueCallback<Uri[]> uploadCallbackArray;
	/**
	 * Replaced on each openCamera call, and null when no file could be created.
	 */
	private File photoFile;

	public FileChooserClient(Activity activity)
	{
		this.activity = activity;
	}

	final void openCamera()
	{
		photoFile = FilePathHelper.createImageFile();
		// When no file is created, no intent starts and the stored callback stays pending.
		if (photoFile != null)
		{
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			activity.startActivityForResult(takePictureIntent, 2);
		}
	}

	public File getPhotoFile()
	{
		return photoFile;
	}

	public void openGallery()
	{
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*"); // all file type
		activity.startActivityForResult(Intent.createChooser(i, "File Chooser"),
				1);
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
	{
		
		Logger.log("onShowFileChooser filePathCallback " + filePathCallback);
		
		// Stored before the dialog opens, so whichever listener runs can answer or clear it.
		uploadCallbackArray = filePathCallback;

		final String[] files = { "拍照", "相册" };
		new AlertDialog.Builder(activity)
		.setItems(files, new ChooserClickListener(this))
		.setOnCancelListener(new ChooserCancelListener(this))
		.show();

		return true;
	}

}
