/*
 * Shows one image from the extra_remote_url argument, with a progress bar driven by the image
 * loader callbacks, and closes the host activity when the photo is tapped. onCreateView binds the
 * photo view and progress bar; onActivityCreated, which runs after it, sets the tap listener and
 * starts the load.
 */
package com.meltelin.douhui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.view.photoview.EasePhotoView;
import com.meltelin.douhui.view.photoview.PhotoViewAttacher.OnPhotoTapListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class PhotoFragment extends Fragment {

	ProgressBar progressBar;
	private EasePhotoView photoView = null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	    photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				// A tap anywhere on the photo finishes the whole host activity, not just this
				// fragment.
				getActivity().finish();
			}
		});
	    
	    // With no arguments or an empty URL nothing is loaded and the progress bar keeps its
	    // layout state.
	    if (getArguments()!= null) {
			String remoteUrl = getArguments().getString("extra_remote_url");
			if (!TextUtils.isEmpty(remoteUrl)) {
				// 本地路径需要加上 file:// 前缀
				if (!remoteUrl.startsWith("http:") && !remoteUrl.startsWith("https:")) {
					remoteUrl = "file://"+remoteUrl;
				}
				
				ImageController.loadSquareImage(remoteUrl, photoView, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// Shown when loading starts; completion, failure and cancellation each
						// hide it.
						progressBar.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressBar.setVisibility(View.GONE);						
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						progressBar.setVisibility(View.GONE);						
					}
				}, new ImageLoadingProgressListener() {
					
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						// Only current is applied and total is ignored, so the bar keeps its own
						// maximum.
						progressBar.setProgress(current);
					}
				});
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_photo_layout, null);
		
		photoView = (EasePhotoView) v.findViewById(R.id.image);
		progressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
		
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
