/*
 * Measures the list with an effectively unlimited AT_MOST height, so it lays out all rows and
 * wraps to their total height.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @ClassName: ExpandListView
 * @Description: 高度按内容全部展开的ListView
 */
public class ExpandListView extends ListView {
	
	public ExpandListView(Context context) {
		super(context);
	}
	
	public ExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside the bits a MeasureSpec reserves for size, leaving the
		// mode bits intact.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
	}
}
