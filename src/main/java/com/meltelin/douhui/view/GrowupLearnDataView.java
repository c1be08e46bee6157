/*
 * Builds in code, not from XML, a vertical, centred pair of text views: a number in the theme
 * colour at 22 sp above a grey title at 13 sp. Every constructor runs init, so both children exist
 * before any setter is called. setLearnNumAndTitle fills them, and its four-argument form also
 * replaces the default colours.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;

/**
 * A number in large type over a short title, both centred, e.g. a study count over "学习" or an
 * exam score over the total score.
 */
public class GrowupLearnDataView extends LinearLayout {

	private TextView numText;
	private TextView titleText;

	public GrowupLearnDataView(Context context) {
		super(context);
		init(context);
	}

	public GrowupLearnDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GrowupLearnDataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		numText = new TextView(context);
		// setTextSize with a bare number is read as scaled pixels (sp), so the size follows the
		// user's font setting.
		numText.setTextSize(22);
		numText.setGravity(Gravity.CENTER);
		numText.setTextColor(getResources().getColor(R.color.color_common_theme));
		titleText = new TextView(context);
		titleText.setTextSize(13);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.parseColor("#888888"));
		// The order of the two addView calls puts the number above the title.
		addView(numText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The number is shown as plain decimal text, e.g. 85 becomes "85" and -3 becomes "-3". The
	 * colours are left as they are.
	 */
	public void setLearnNumAndTitle(int num, String title) {
		numText.setText(String.valueOf(num));
		titleText.setText(title);
	}

	/**
	 * numColor and titleColor are ARGB colour ints, not resource ids. They stay in effect after
	 * later two-argument calls, because those calls never reset colours.
	 */
	public void setLearnNumAndTitle(int num, String title, int numColor, int titleColor) {
		setLearnNumAndTitle(num, title);
		numText.setTextColor(numColor);
		titleText.setTextColor(titleColor);
	}
}
