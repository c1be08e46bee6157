package com.meltelin.douhui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the dial pad keys. It is measured at the full height of its rows, so the keys
 * never scroll inside the pad.
 */
public class DialpadGridView extends GridView {

	public DialpadGridView(Context context) {
		super(context);
	}

	public DialpadGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialpadGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height makes GridView measure every row; the shift keeps the size clear
		// of the two mode bits of a measure spec.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
