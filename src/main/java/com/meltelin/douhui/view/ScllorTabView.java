package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meltelin.douhui.R;

/**
 * The bar under a row of tabs: an indicator one tab wide that follows the pager, drawn under
 * the current tab and slid toward the next one by the scroll offset.
 */
public class ScllorTabView extends View {

	private int tabNum = 1;
	private int position = 0;
	private float offset = 0;
	private Paint paint;

	public ScllorTabView(Context context) {
		super(context);
		init();
	}

	public ScllorTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScllorTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.color_common_theme));
		paint.setStyle(Paint.Style.FILL);
	}

	public void setTabNum(int tabNum) {
		this.tabNum = tabNum;
		invalidate();
	}

	/**
	 * position is the current page, offset (0 to 1) how far it is scrolled toward the next.
	 */
	public void setOffset(int position, float offset) {
		this.position = position;
		this.offset = offset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This guards the division below; a tab count of 0 or less draws nothing.
		if (tabNum <= 0) {
			return;
		}
		// Tabs share the width equally. For example, 360 px over 3 tabs gives 120 px each, and
		// page 1 scrolled 0.5 puts the indicator's left edge at 180 px.
		float tabWidth = getWidth() / (float) tabNum;
		float left = (position + offset) * tabWidth;
		canvas.drawRect(left, 0, left + tabWidth, getHeight(), paint);
	}
}
