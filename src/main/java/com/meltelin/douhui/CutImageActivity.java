/*
 * Lets the user pan and pinch-zoom a photo beneath a crop frame, then saves the framed screen area
 * as a JPEG and either returns its path or uploads it as the user's avatar. onCreate decodes and
 * rotates the image from the "path" extra and picks the output path, and onTouch updates the
 * shared matrix shown by the image view. On confirm, captureCroppedBitmap grabs the window's
 * pixels inside the CutImageView frame. With a positive ratio the path is returned at once;
 * otherwise NetController uploads the file and handleMessage handles the reply, updates the saved
 * user and finishes.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CutImageView;

public class CutImageActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, View.OnTouchListener {
	ImageView imageView;
	Bitmap bitmap;
	CutImageView cutImageView;
	Matrix matrix = new Matrix();
	private String imagePath;
	private TextView confirmView;
	private TextView cancelView;
	/**
	 * Snapshot of matrix taken when a gesture starts, so each move is applied from it rather than
	 * stacked on the last move.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * 0 is idle, 1 is a one-finger drag and 2 is a pinch, as set in onTouch.
	 */
	private int touchMode = 0;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing when the second pointer went down; the pinch scale is the new spacing divided
	 * by this.
	 */
	private float oldDist = 1f;
	public int screenWidth = 0, screenHeight = 0;
	private String outputPath = null;
	/**
	 * Set once a capture is saved, so a repeated confirm, for example after a network error,
	 * uploads the same file without capturing again.
	 */
	private boolean isCaptured = false;
	private Handler handler = null;
	/**
	 * From the "ratio" extra; a positive value means crop-only mode, which overwrites the source
	 * file and skips the upload.
	 */
	private double clipRatio = 0;

	/**
	 * Needs two pointers; fingers at (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * The overlay fills the content area; the clip ratio is set only when positive.
	 */
	void setupCutView(int customTopBarHeight, Bitmap showBitmap) {
		cutImageView = new CutImageView(this);
		cutImageView.setCustomTopBarHeight(customTopBarHeight);
		if (clipRatio > 0) {
			cutImageView.setClipRatio(clipRatio);
		}
		cutImageView
				.addOnDrawCompleteListener(new CutImageDrawCompleteListener(
						this, showBitmap));
		addContentView(cutImageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private void readScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut);
		readScreenSize();
		imagePath = getIntent().getStringExtra("path");
		clipRatio = getIntent().getDoubleExtra("ratio", 0);
		Logger.log("CutImageActivity image path :" + imagePath);
		if (TextUtils.isEmpty(imagePath)) {
			this.finish();
			return;
		}
		isCaptured = false;
		// Decoding is sampled against the screen size to keep the bitmap small.
		bitmap = BitmapUtil.decodeSampled(imagePath, screenWidth, screenHeight);

		int imageRotate = BitmapUtil.readExifRotation(imagePath);
		if (bitmap == null) {
			finish();
			return;
		}
		// A positive EXIF angle is applied so the photo shows upright.
		if (imageRotate > 0) {
			bitmap = BitmapUtil.rotate(bitmap, imageRotate, false);
		}
		handler = new Handler(this);
		// Crop-only mode overwrites the source; otherwise a fixed file in the photos directory is
		// used, falling back to the source when that directory is null.
		if (clipRatio > 0) {
			outputPath = imagePath;
		} else {
			outputPath = FilePathHelper.getPhotosDir();
			if (outputPath == null) {
				outputPath = imagePath;
			} else {
				outputPath += "cutimage.png";
			}
		}

		imageView = (ImageView) findViewById(R.id.cut_imageView);
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new CutImageLayoutListener(this));

		confirmView = (TextView) findViewById(R.id.confirm_txt);
		cancelView = (TextView) findViewById(R.id.cancel_txt);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);

	}

	private Bitmap captureCroppedBitmap() {
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		// The content view's top is the height above the app content, so the frame's margins are
		// shifted by it; a top of 75 and clip top margin of 200 crop from y 275.
		int topbarHeight = getWindow().findViewById(android.R.id.content)
				.getTop();
		// The drawing cache holds what is on screen, so the crop reflects the current pan and
		// zoom.
		Bitmap cropedBitmap = Bitmap.createBitmap(view.getDrawingCache(),
				cutImageView.getClipLeftMargin(), topbarHeight
						+ cutImageView.getClipTopMargin(),
				cutImageView.getClipWidth(), cutImageView.getClipHeight());

		BitmapUtil.saveJpeg(cropedBitmap, 80, outputPath);
		view.destroyDrawingCache();
		isCaptured = true;
		return cropedBitmap;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// arg1 of 1 means the request completed; a missing or non-string reply gets a failure
		// toast either way.
		if (msg.what == 18) {
			hideLoadingDialog();
			Object responseObj = msg.obj;
			boolean isSuccess = msg.arg1 == 1;
			if (responseObj == null || !(responseObj instanceof String)) {
				if (isSuccess) {
					ToastUtil.showShortToast(app, "出现异常");
				} else {
					ToastUtil.showShortToast(app, "无法访问到服务器,图片上传失败");
				}
			} else {
				String imageUrl = (String) responseObj;
				// The reply is first read as an error; with no exception type the whole string is
				// taken as the new avatar URL.
				ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(
						imageUrl, ErrorResponse.class);
				if (errorResponse != null
						&& errorResponse.getExceptionType() != null) {
					ToastUtil.showShortToast(app,
							errorResponse.getExceptionMessage());
				} else {
					String userAvaterPath = null;
					// The old path is read before being overwritten so its cached image can be
					// removed below.
					LoginUser user = NetController.getInstance().getUser();
					if (user != null) {
						userAvaterPath = user.getUserAvaterPath();
						user.setUserAvaterPath(imageUrl);
						user.save();
					}

					// The old avatar is dropped from the memory and disk image caches before the
					// toast and finish.
					if (userAvaterPath != null) {
						MemoryCacheUtils.removeFromCache(userAvaterPath, ImageLoader.getInstance().getMemoryCache());
						DiskCacheUtils.removeFromCache(userAvaterPath, ImageLoader.getInstance().getDiskCache());
					}

					ToastUtil.showShortToast(app, "头像上传成功");
					Intent intent = new Intent();
					intent.putExtra("path", outputPath);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_txt:
			// A capture is skipped if one was already saved.
			if (!isCaptured) {
				captureCroppedBitmap();
			}
			if (clipRatio > 0) {
				Intent intent = new Intent();
				intent.putExtra("path", outputPath);
				setResult(Activity.RESULT_OK, intent);
				finish();
				return;
			}
			// Only the upload path checks the network.
			boolean internetworkReachable = NetworkUtil.isNetworkAvailable(app);
			if (!internetworkReachable) {
				ToastUtil.showShortToast(app, getString(R.string.network_error));
				return;
			}
			showLoadingDialog();
			NetController.getInstance().uploadUserAvater(app.getLoginAccessToken(), outputPath,
					handler);
			break;
		case R.id.cancel_txt:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Clears pending upload replies so none are handled after the activity is gone.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView imageView = (ImageView) view;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				// The drag restarts from the snapshot and moves by the total offset; starting at
				// (100,100) and now at (130,90) translates by (30,-10).
				matrix.set(savedMatrix);
				float deltaX = event.getX() - startPoint.x;
				float deltaY = event.getY() - startPoint.y;
				matrix.postTranslate(deltaX, deltaY);
			} else if (touchMode == 2) {
				float newDistance = spacing(event);
				// Spacings of 10 or less are ignored; with oldDist 100 and a new spacing of 150
				// the image scales by 1.5 about the midpoint.
				if (newDistance > 10f) {
					matrix.set(savedMatrix);
					float scale = newDistance / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; the remaining finger does not drag until a new
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// A pinch starts only if the fingers are more than 10 apart.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);
				touchMode = 2;
			}
			break;
		default:
			break;
		}
		imageView.setImageMatrix(matrix);
		// Returning true consumes the touch so later move and up events keep coming to this
		// listener.
		return true;
	}
}
