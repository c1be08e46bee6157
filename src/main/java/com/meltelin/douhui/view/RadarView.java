package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.meltelin.douhui.R;

/**
 * Radar chart: one axis per value, the first pointing up and the rest clockwise, over a web of
 * five rings. Each value is drawn at its share of the axis's maximum (a maximum of 0 or less
 * draws it at the centre, a value above the maximum at the rim), and the points are joined into
 * a filled polygon.
 */
public class RadarView extends View {

	/**
	 * Ring k sits at k/RINGS of the radius; for example, ring 2 is at 40%.
	 */
	private static final int RINGS = 5;

	private int[] values = null;
	private int[] maxValues = null;
	private Paint webPaint;
	private Paint areaPaint;
	private Paint linePaint;

	public RadarView(Context context) {
		super(context);
		init();
	}

	public RadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RadarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		int themeColor = getResources().getColor(R.color.color_common_theme);
		webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		webPaint.setColor(Color.parseColor("#CCCCCC"));
		webPaint.setStyle(Paint.Style.STROKE);
		webPaint.setStrokeWidth(1);
		areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		areaPaint.setColor(themeColor);
		// This must follow setColor, which replaces the alpha with the colour's own. At 100 of
		// 255, the web shows through the filled area.
		areaPaint.setAlpha(100);
		areaPaint.setStyle(Paint.Style.FILL);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(themeColor);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3);
	}

	/**
	 * values and maxValues pair up by index; the chart has as many axes as values.
	 */
	public void setData(int[] values, int[] maxValues) {
		this.values = values;
		this.maxValues = maxValues;
		invalidate();
	}

	/**
	 * x uses sin and y subtracts cos, so index 0 points straight up and the angle grows clockwise.
	 * With 4 axes, index 1 is at 90°, to the right of the centre.
	 */
	private float pointX(float cx, float radius, int index, int count) {
		return cx + (float) (radius * Math.sin(2 * Math.PI * index / count));
	}

	private float pointY(float cy, float radius, int index, int count) {
		return cy - (float) (radius * Math.cos(2 * Math.PI * index / count));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without data, an empty web with five axes is drawn. Fewer than three axes cannot close a
		// polygon, so nothing is drawn.
		int count = values == null ? 5 : values.length;
		if (count < 3) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// 85% of half the smaller side leaves a margin; for example, a 200×300 view gets a radius
		// of 85.
		float radius = Math.min(getWidth(), getHeight()) / 2f * 0.85f;

		Path path = new Path();
		for (int ring = 1; ring <= RINGS; ring++) {
			float r = radius * ring / RINGS;
			path.reset();
			for (int i = 0; i < count; i++) {
				float x = pointX(cx, r, i, count);
				float y = pointY(cy, r, i, count);
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			path.close();
			canvas.drawPath(path, webPaint);
		}
		for (int i = 0; i < count; i++) {
			canvas.drawLine(cx, cy, pointX(cx, radius, i, count), pointY(cy, radius, i, count),
					webPaint);
		}

		if (values == null) {
			return;
		}
		path.reset();
		for (int i = 0; i < count; i++) {
			float ratio = 0;
			// A maxValues array that is missing or too short, or a maximum of 0 or less, leaves
			// the ratio at 0. Values above the maximum are clamped to the rim.
			if (maxValues != null && i < maxValues.length && maxValues[i] > 0) {
				ratio = Math.min(1f, values[i] / (float) maxValues[i]);
			}
			float x = pointX(cx, radius * ratio, i, count);
			float y = pointY(cy, radius * ratio, i, count);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		path.close();
		// The fill is drawn first and the outline over it, so the edge keeps full opacity on top
		// of the translucent fill.
		canvas.drawPath(path, areaPaint);
		canvas.drawPath(path, linePaint);
	}
}
