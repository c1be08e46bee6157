/*
 * A LinearLayout that, when set floating, paints a light gray circle behind its children before
 * drawing them. setFloating toggles the state and invalidates so the change shows on the next
 * draw.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meltelin.douhui.R;

public class FloatKeyBoard extends LinearLayout {
	private boolean bFloating;
	private Paint paint;

	public FloatKeyBoard(Context context) {
		super(context);
		bFloating = false;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public FloatKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		bFloating = false;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public FloatKeyBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bFloating = false;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// 浮动状态下在背后画一个圆形底色
		if (bFloating) {
			// The radius is half the height, so the circle touches the top and bottom edges and is
			// centred horizontally.
			int height = getHeight() / 2;
			paint.setColor(getResources().getColor(R.color.LIGHTGRAY));
			// The canvas uses this view's own coordinates, so the centre is measured from its
			// own top edge.
			canvas.drawCircle(getWidth() / 2, height, height, paint);
		}
		// Children are drawn after the circle so they appear on top of it.
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * invalidate is needed because dispatchDraw reads bFloating only while drawing.
	 */
	public void setFloating(boolean b) {
		bFloating = b;
		invalidate();
	}
}
