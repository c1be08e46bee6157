package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the crop screen: darkens everything but the clip frame and outlines the frame. It
 * lies over the whole content area, so its coordinates include the top bar above the image;
 * getCustomTopBarHeight gives that bar's height. The frame is centred in the space below the bar,
 * its height being its width times the clip ratio (1, a square, by default). The frame is known
 * after the first draw, which is when the draw-complete listener is called.
 */
public class CutImageView extends View {

	/**
	 * Called once the view has drawn and the clip frame is known.
	 */
	public interface OnDrawListenerComplete {
		void onDrawCompelete();
	}

	private Paint maskPaint;
	private Paint borderPaint;
	private int customTopBarHeight = 0;
	private double clipRatio = 1;
	private int clipLeftMargin = 0;
	private int clipTopMargin = 0;
	private int clipWidth = 0;
	private int clipHeight = 0;
	private OnDrawListenerComplete drawCompleteListener = null;

	public CutImageView(Context context) {
		super(context);
		init();
	}

	public CutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CutImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maskPaint = new Paint();
		// Semi-transparent black, so the image stays faintly visible outside the frame.
		maskPaint.setColor(Color.parseColor("#AA000000"));
		maskPaint.setStyle(Paint.Style.FILL);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
	}

	public void setCustomTopBarHeight(int customTopBarHeight) {
		this.customTopBarHeight = customTopBarHeight;
	}

	public int getCustomTopBarHeight() {
		return customTopBarHeight;
	}

	/**
	 * Height of the frame divided by its width.
	 */
	public void setClipRatio(double clipRatio) {
		this.clipRatio = clipRatio;
		invalidate();
	}

	public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
		this.drawCompleteListener = listener;
	}

	public void removeOnDrawCompleteListener() {
		this.drawCompleteListener = null;
	}

	public int getClipLeftMargin() {
		return clipLeftMargin;
	}

	public int getClipTopMargin() {
		return clipTopMargin;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	/**
	 * The frame keeps a margin of a tenth of the width on each side; if its height would not fit
	 * below the top bar, it is fitted to that height instead.
	 */
	private void computeClip(int width, int height) {
		int areaHeight = height - customTopBarHeight;
		// Example: 1000 × 1600 with a 100 bar and ratio 1 gives margin 100, an 800 × 800 frame,
		// left 100 and top 100 + (1500 - 800) / 2 = 450.
		int margin = width / 10;
		clipWidth = width - margin * 2;
		clipHeight = (int) (clipWidth * clipRatio);
		// Example with ratio 2 in the same view: 1600 exceeds 1500 - 200, so the frame becomes 650
		// × 1300 with left 175 and top 200.
		if (clipHeight > areaHeight - margin * 2) {
			clipHeight = areaHeight - margin * 2;
			clipWidth = (int) (clipHeight / clipRatio);
		}
		clipLeftMargin = (width - clipWidth) / 2;
		clipTopMargin = customTopBarHeight + (areaHeight - clipHeight) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Recomputed on each draw, so ratio and size changes apply at the next draw, and the
		// getters give 0 before the first one.
		computeClip(width, height);

		int right = clipLeftMargin + clipWidth;
		int bottom = clipTopMargin + clipHeight;
		// The bar itself stays uncovered.
		canvas.drawRect(0, customTopBarHeight, width, clipTopMargin, maskPaint);
		canvas.drawRect(0, clipTopMargin, clipLeftMargin, bottom, maskPaint);
		canvas.drawRect(right, clipTopMargin, width, bottom, maskPaint);
		canvas.drawRect(0, bottom, width, height, maskPaint);
		// The outline lies just outside the frame, so a capture of the frame holds no border.
		canvas.drawRect(clipLeftMargin - 1, clipTopMargin - 1, right + 1, bottom + 1, borderPaint);

		// Called on every draw, not only the first; a listener wanting one call removes itself.
		if (drawCompleteListener != null) {
			drawCompleteListener.onDrawCompelete();
		}
	}
}
