/*
 * Drives the capture-and-submit flow for an exam certificate photo. onCreate checks the pager id
 * and then immediately launches JobExamTakePhotoActivity with request code 1. The path it returns
 * is passed to CutImageActivity with request code 2, and the cropped path that comes back is
 * stored as the image view's tag and displayed. The tag also marks whether a photo exists: submit
 * uploads it with the access token and pager id and sends the reply to uploadHandler, and
 * cancelling before any photo is stored closes the screen.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;

public class JobExamTakePhotoResultActivity extends BaseActivity implements
		View.OnClickListener {

	ImageView imageView;
	int pagerId;
	boolean isReExam = false;
	private Handler uploadHandler;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				// the taken photo's path comes back as the intent action
				String takePhotoPath = data.getAction();
				if (!TextUtils.isEmpty(takePhotoPath)) {
					Intent intent = new Intent(this, CutImageActivity.class);
					intent.putExtra("path", takePhotoPath);
					intent.putExtra("ratio", 1.42757);
					startActivityForResult(intent, 2);
				}
			} else if (requestCode == 2) {
				if (data != null) {
					String path = data.getStringExtra("path");
					Logger.log("path :" + path);
					if (!TextUtils.isEmpty(path)) {
						imageView.setTag(path);
						ImageController.loadLocalImage("file://" + path,
								imageView);
					}
				}
			}
		} else {
			// A non-OK result from either request closes the screen only when no photo path has
			// been stored yet, so cancelling a retake keeps the earlier photo.
			if (imageView.getTag() == null) {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.exam_result_retry_btn) {
			// Retry starts the same request 1 flow as onCreate; the current tag stays in place
			// until a new cropped path arrives.
			startActivityForResult(new Intent(this,
					JobExamTakePhotoActivity.class), 1);
		} else if (v.getId() == R.id.exam_result_submit_btn) {
			Object filePathObj = imageView.getTag();
			// Without a stored path the submit button does nothing.
			if (filePathObj != null) {
				String filePath = (String) filePathObj;
				ToastUtil.showShortToast(app, "正在上传照片,请稍等 ...");
				NetController.getInstance().uploadExamCertificateImage(
						app.getLoginAccessToken(), filePath, pagerId, uploadHandler);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_exam_take_photo_result);

		imageView = (ImageView) findViewById(R.id.exam_take_result_image);

		pagerId = getIntent().getIntExtra("Extra_pager_id", -1);
		isReExam = getIntent().getBooleanExtra("Extra_is_re_exam", false);
		Logger.log(getClass().getSimpleName() + " PagerId:" + pagerId);
		// Ids below 1, including the -1 default when the extra is missing, close the screen before
		// any listener or handler is set up.
		if (pagerId < 1) {
			finish();
		} else {
			findViewById(R.id.exam_result_retry_btn).setOnClickListener(this);
			findViewById(R.id.exam_result_submit_btn).setOnClickListener(this);

			imageView.setOnClickListener(new OpenImageListener(this));

			uploadHandler = new Handler(new UploadResultHandler(this));

			startActivityForResult(new Intent(this,
					JobExamTakePhotoActivity.class), 1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
