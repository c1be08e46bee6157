package com.meltelin.douhui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text box for amounts: the keyboard and the input accept digits and one decimal point.
 */
public class NumbericEditText extends EditText {

	public NumbericEditText(Context context) {
		super(context);
		init();
	}

	public NumbericEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NumbericEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * This runs after super, so it overrides any inputType from XML. FLAG_SIGNED is absent, so a
	 * minus sign cannot be typed.
	 */
	private void init() {
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
}
