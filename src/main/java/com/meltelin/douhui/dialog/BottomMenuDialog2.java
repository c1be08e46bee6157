/*
 * Shows a full-width menu pinned to the bottom of the screen, with up to three option buttons and
 * a cancel button, and reports which option was tapped through a BottomMenuListener. The two flags
 * set by the chainable setters are read only in onCreate, so they must be set before the dialog is
 * first shown. Every button, including cancel, goes through onClick, which calls back for the
 * three option ids and then always dismisses.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.meltelin.douhui.R;

public class BottomMenuDialog2 extends Dialog implements OnClickListener{
	private BottomMenuListener listener = null;

	/**
	 * Off by default. onCreate only makes the third button visible when this is true; otherwise it
	 * leaves the button as the layout declares it.
	 */
	private boolean showThirdButton = false;
	
	private boolean showSecondButton = true;

	public BottomMenuDialog2(Context context, BottomMenuListener listener) {
		super(context, R.style.ChatMenuDialogStyle);
		this.listener = listener;
	}
	
	public BottomMenuDialog2 setShowThirdButton(boolean showThirdButton){
		this.showThirdButton = showThirdButton;
		return this;
	}
	
	public BottomMenuDialog2 setShowSecondButton(boolean showSecondButton){
		this.showSecondButton = showSecondButton;
		return this;
	}
	
	@Override
	public void onClick(View v) {
		// A null listener is allowed, and the dialog still closes. The cancel button has no case
		// here, so tapping it only dismisses.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.bottom_menu_1:
				listener.onFirstClick();
				break;
			case R.id.bottom_menu_2:
				listener.onSecondClick();
				break;
			case R.id.bottom_menu_3:
				listener.onThirdClick();
				break;
			}
		}
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.ChatMenuDialogStyleAnim);
		window.getDecorView().setPadding(0, 0, 0, 0);
		// 设置布局大小
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);

		setContentView(R.layout.layout_bottom_menu2);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.bottom_menu_1).setOnClickListener(this);
		// A hidden second button gets no click listener, since it cannot be tapped.
		if(!showSecondButton){
			findViewById(R.id.bottom_menu_2).setVisibility(View.GONE);
		}else{
			findViewById(R.id.bottom_menu_2).setOnClickListener(this);
		}
		if (showThirdButton) {
			Button thirdButton = (Button) findViewById(R.id.bottom_menu_3);
			thirdButton.setVisibility(View.VISIBLE);
			thirdButton.setOnClickListener(this);
		}
		findViewById(R.id.bottom_menu_cancel).setOnClickListener(this);
	}

}
