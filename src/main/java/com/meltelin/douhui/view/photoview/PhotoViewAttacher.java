package com.meltelin.douhui.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture first fits the view, centred; two fingers zoom it
 * (between 1 and 3 times), one finger moves a zoomed picture, a double tap switches between the
 * fitted size and twice that, and a single tap is reported to the photo tap listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	/**
	 * Called on a single tap; x and y are the tapped point as a share (0 to 1 inside the picture)
	 * of the picture's width and height.
	 */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	/** Fits the picture into the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and move on top of the base. */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener photoTapListener = null;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Keeps the total zoom between 1 and 3. At scale 2.5, a factor of 1.5
						// would give 3.75, so it becomes 3 / 2.5 = 1.2.
						float scale = getScale();
						float factor = detector.getScaleFactor();
						if (scale * factor < MIN_SCALE) {
							factor = MIN_SCALE / scale;
						} else if (scale * factor > MAX_SCALE) {
							factor = MAX_SCALE / scale;
						}
						suppMatrix.postScale(factor, factor, detector.getFocusX(),
								detector.getFocusY());
						applyMatrix();
						return true;
					}
				});
		gestureDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true claims the touch, so the view keeps getting the rest of
						// the gesture for scrolls and taps.
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
						// One finger moving during a pinch would also pan and fight the zoom, so
						// moves are ignored while scaling.
						if (!scaleDetector.isInProgress()) {
							suppMatrix.postTranslate(-distanceX, -distanceY);
							applyMatrix();
						}
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// Below 2 it goes to 2, otherwise back to 1. From 2.6 a double tap returns
						// to the fitted size.
						float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
						float factor = target / getScale();
						suppMatrix.postScale(factor, factor, e.getX(), e.getY());
						applyMatrix();
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (photoTapListener != null) {
							RectF rect = getDisplayRect();
							// Stays 0, 0 without a drawable or with an empty picture. A tap beside
							// the picture gives values below 0 or above 1.
							float x = 0, y = 0;
							if (rect != null && rect.width() > 0 && rect.height() > 0) {
								x = (e.getX() - rect.left) / rect.width();
								y = (e.getY() - rect.top) / rect.height();
							}
							photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, x, y);
						}
						return true;
					}
				});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/** The zoom on top of the fitted size; 1 is fitted. */
	public float getScale() {
		// Reading only the x scale works because every scale here is uniform and nothing rotates.
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Fits the picture to the view again and drops the zoom; called when the picture or the
	 * view's size changes.
	 */
	public void update() {
		Drawable d = imageView.getDrawable();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft()
				- imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop()
				- imageView.getPaddingBottom();
		// Both reset, so without a drawable or a size the picture is drawn unscaled at the origin.
		baseMatrix.reset();
		suppMatrix.reset();
		if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0
				&& d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/**
	 * Returns the same shared rect each time, overwritten by the next call, so callers must not
	 * keep it.
	 */
	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * Keeps a picture larger than the view covering it and a smaller one centred, then shows the
	 * result.
	 */
	private void applyMatrix() {
		// The base applies first and the user's matrix after it, so zoom focus points and moves
		// are in view pixels.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		RectF rect = getDisplayRect();
		if (rect != null) {
			int viewWidth = imageView.getWidth() - imageView.getPaddingLeft()
					- imageView.getPaddingRight();
			int viewHeight = imageView.getHeight() - imageView.getPaddingTop()
					- imageView.getPaddingBottom();
			float dx = 0, dy = 0;
			// View 1000 wide, picture 600 wide at left 100: dx = 200 - 100 = 100, centring it.
			if (rect.width() <= viewWidth) {
				dx = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < viewWidth) {
				dx = viewWidth - rect.right;
			}
			if (rect.height() <= viewHeight) {
				dy = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < viewHeight) {
				dy = viewHeight - rect.bottom;
			}
			// The correction goes into the user's matrix so it holds for the next gesture; the
			// draw matrix is then rebuilt.
			suppMatrix.postTranslate(dx, dy);
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
		}
		imageView.setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = scaleDetector.onTouchEvent(event);
		// The gesture detector comes first in the expression, so it sees every event even when the
		// scale detector already handled it.
		handled = gestureDetector.onTouchEvent(event) || handled;
		return handled;
	}
}
