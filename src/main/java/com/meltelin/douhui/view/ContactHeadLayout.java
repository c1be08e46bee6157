/*
 * Draws a round avatar background behind its children: a gray disc with a coloured disc on top, or
 * only the coloured disc when the stroke is turned off. The colour is picked at random from the
 * application palette when attributes are given, and setBackgroupColor replaces it and redraws.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;

import java.util.Random;

public class ContactHeadLayout extends RelativeLayout {
	private Paint paint;

	/**
	 * 0xffffffff equals -1, so an instance built without attributes draws nothing, children
	 * included, until setBackgroupColor sets another colour.
	 */
	private int color = 0xffffffff; // -1 时不绘制

	private boolean bNoNeedDrawStroke;

	private boolean bSmallStroke;

	public ContactHeadLayout(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bNoNeedDrawStroke = false;
		bSmallStroke = false;
	}

	public ContactHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bNoNeedDrawStroke = false;
		bSmallStroke = false;
		initAttrs(context, attrs);
	}

	public ContactHeadLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bNoNeedDrawStroke = false;
		bSmallStroke = false;
		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.headLayoutAttrs);
		if (attribute != null) {
			bNoNeedDrawStroke = attribute.getBoolean(R.styleable.HeadLayout_NoNeedDrawWhiteStroke, false);
			bSmallStroke = attribute.getBoolean(R.styleable.HeadLayout_SmallStroke, false);
			attribute.recycle();
		}

		int count = MyApplication.colorPalette.length;
		// A new Random picks a palette index each time, so each view built from XML gets its own
		// colour.
		color = Color.parseColor(MyApplication.colorPalette[new Random().nextInt(count)]);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// When the colour is -1 super.dispatchDraw is skipped too, which hides the children as
		// well as the circles.
		if (color != -1) {
			if (bNoNeedDrawStroke) {
				paint.setColor(color);
				canvas.drawCircle(width / 2, height / 2, height / 2, paint);
			} else {
				// The gray full-size disc shows as a ring around the coloured one: 2 px wide with
				// bSmallStroke, 8 px otherwise.
				paint.setColor(getResources().getColor(R.color.GRAY));
				canvas.drawCircle(width / 2, height / 2, height / 2, paint);

				paint.setColor(color);
				if (bSmallStroke) {
					canvas.drawCircle(width / 2, height / 2, (height / 2 - 2), paint);
				} else {
					canvas.drawCircle(width / 2, height / 2, (height / 2 - 8), paint);
				}
			}
			super.dispatchDraw(canvas);
		}
	}

	public int getBackGroundColor() {
		return color;
	}

	public void setBackgroupColor(int color) {
		this.color = color;
		invalidate();
	}
}
