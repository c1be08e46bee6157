/*
 * Builds a full-width message dialog with a confirm button and an optional cancel button,
 * configured through chainable setters before it is shown. The text and visibility setters only
 * store values, and onCreate reads them once when the dialog is first shown. Later calls to
 * setSureText, setCancelText or setShowCancelButton therefore change nothing on screen. Either
 * button runs its listener, when one is set, and then dismisses.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.meltelin.douhui.R;

public class TwoButtonDialog extends Dialog implements OnClickListener {

	private TextView titleText;

	private Button sureButton;

	private Button cancelButton;

	private ConfirmListener sureListener = null;

	private CancelListener cancelListener = null;

	/**
	 * When false, onCreate hides cancel and gives confirm the single-button background.
	 */
	private boolean showCancelButton = true;
	
	private String sureText;
	
	private String cancelText;
	
	private String message;

	/**
	 * The text is shown in the title view; a null text leaves the layout's own title.
	 */
	public TwoButtonDialog(Context context, String text) {
		super(context, R.style.MyTransparentTheme);
		this.message = text;
	}
	
	public TwoButtonDialog setSureListener(ConfirmListener sureListener) {
		this.sureListener = sureListener;
		return this;
	}

	public TwoButtonDialog setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	public TwoButtonDialog setSureText(String sureText) {
		this.sureText = sureText;
		return this;
	}

	public TwoButtonDialog setShowCancelButton(boolean showCancelButton) {
		this.showCancelButton = showCancelButton;
		return this;
	}

	public TwoButtonDialog setCancelText(String cancelText) {
		this.cancelText = cancelText;
		return this;
	}

	/**
	 * Delegates to setCancelable but returns this, so it can be chained with the other setters.
	 */
	public TwoButtonDialog setBackCancelable(boolean cancelable) {
		super.setCancelable(cancelable);
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			// A null listener is allowed, and both buttons dismiss regardless.
			if (this.cancelListener != null) {
				this.cancelListener.onCancel();
			}
			this.dismiss();
			break;
		case R.id.btn_confirm:
			if (this.sureListener != null) {
				this.sureListener.onSure();
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);

		// 设置布局大小
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		setContentView(R.layout.layout_two_button_dialog);

		this.cancelButton = (Button) findViewById(R.id.btn_cancel);
		this.sureButton = (Button) findViewById(R.id.btn_confirm);
		this.titleText = (TextView) findViewById(R.id.dialog_title);

		this.cancelButton.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);

		if (this.message != null) {
			this.titleText.setText(this.message);
		}
		
		if(!TextUtils.isEmpty(sureText)){
			cancelButton.setText(sureText);
		}
		
		if(!TextUtils.isEmpty(cancelText)){
			sureButton.setText(cancelText);
		}

		if (!showCancelButton) {
			this.sureButton
					.setBackgroundResource(R.drawable.popup_menu_1btn_2_single);
			this.cancelButton.setVisibility(View.GONE);
		}

	}

}
