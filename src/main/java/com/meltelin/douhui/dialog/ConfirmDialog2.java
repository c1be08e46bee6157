/*
 * Builds a centered confirm dialog whose content is inflated and wired in the constructor, so its
 * setters can change the title, message, buttons and progress right after construction instead of
 * waiting for show. The window is sized to nine tenths of the display width. Cancel calls the
 * CancelListener and dismisses, while confirm calls only the ConfirmListener and leaves the dialog
 * open. The progress row is only ever made visible, by updateProgress or setProgressText.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltelin.douhui.R;

public class ConfirmDialog2 extends Dialog implements OnClickListener {

	private TextView messageText;

	private TextView titleText;

	private Button sureButton;
	
	private Button cancelButton;

	private ConfirmListener sureListener = null;

	private CancelListener cancelListener = null;

	private View confirmDivider = null;

	private View bottomDivider = null;

	private LinearLayout buttonLayout = null;

	private TextView progressText = null;

	private ProgressBar progressBar = null;

	private LinearLayout progressLayout = null;

	public ConfirmDialog2(Context context) {
		super(context, R.style.MyTransparentTheme);

		Window window = getWindow();
		LayoutInflater inflater = LayoutInflater.from(context);

		View root = inflater.inflate(R.layout.layout_confirm_dialog2, null);
		this.titleText = (TextView) root.findViewById(R.id.title_text);
		this.cancelButton = (Button) root.findViewById(R.id.btn_cancel);
		this.buttonLayout = (LinearLayout) root
				.findViewById(R.id.layout_buttons);
		this.bottomDivider = root.findViewById(R.id.view_below_message);
		this.confirmDivider = root.findViewById(R.id.divider_view);
		this.sureButton = (Button) root.findViewById(R.id.btn_confirm);
		this.messageText = (TextView) root.findViewById(R.id.message_text);

		this.progressLayout = (LinearLayout) root
				.findViewById(R.id.progress_layout);
		// The progress bar and text are looked up inside progressLayout, so they must be children
		// of that layout.
		this.progressBar = (ProgressBar) progressLayout
				.findViewById(R.id.progressBar);
		this.progressText = (TextView) progressLayout
				.findViewById(R.id.progressText);

		this.cancelButton.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);

		setContentView(root);

		// set the size of the dialog
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();

		// Example: on a 1080-pixel-wide display the dialog is 972 pixels wide; the cast drops any
		// fraction.
		params.width = (int) (display.getWidth() * 0.9);
		params.height = LayoutParams.WRAP_CONTENT;

		window.setAttributes(params);
	}

	/**
	 * Leaves cancel as the only button, so cancel takes the single-button background and the
	 * divider between the buttons is hidden.
	 */
	public void hideSureButton() {
		this.sureButton.setVisibility(View.GONE);
		this.confirmDivider.setVisibility(View.GONE);
		this.cancelButton.setBackgroundResource(R.drawable.popup_menu_1btn_2_single);
	}

	/**
	 * Also reveals the progress row, so the first update makes it appear.
	 */
	public void updateProgress(int progress) {
		progressBar.setProgress(progress);
		progressLayout.setVisibility(View.VISIBLE);
	}

	public void setSureListener(ConfirmListener sureListener) {
		this.sureListener = sureListener;
	}

	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setTitleText(String titleText) {
		this.titleText.setText(titleText);
	}

	/**
	 * Disabling hides cancel and the divider and gives confirm the single-button background.
	 * Enabling restores cancel's first-of-two background but does not show the divider again or
	 * reset confirm's background.
	 */
	public void setCancelButtonEnabled(boolean enable) {
		cancelButton.setClickable(enable);
		if (enable) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton
					.setBackgroundResource(R.drawable.popup_menu_2btn_1_first);
		} else {
			cancelButton.setVisibility(View.GONE);
			confirmDivider.setVisibility(View.GONE);
			sureButton.setBackgroundResource(R.drawable.popup_menu_1btn_2_single);
		}
	}

	/**
	 * Hides the whole button row and the divider view under the message.
	 */
	public void hideButtons() {
		bottomDivider.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.GONE);
	}

	public void setProgressText(String progress) {
		this.progressText.setText(progress);
		this.progressLayout.setVisibility(View.VISIBLE);
	}

	public void showMessage(String message) {
		messageText.setVisibility(View.VISIBLE);
		messageText.setText(message);
	}
	
	public void setCancelText(String text){
		cancelButton.setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			if (this.cancelListener != null) {
				this.cancelListener.onCancel();
			}
			this.dismiss();
			break;
		// Unlike cancel, confirm does not dismiss here, so the dialog stays up after onSure.
		case R.id.btn_confirm:
			if (this.sureListener != null) {
				this.sureListener.onSure();
			}
			break;
		default:
			break;
		}
	}

}
