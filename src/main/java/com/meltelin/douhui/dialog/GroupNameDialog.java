/*
 * Full-width dialog for entering a group name. In mode 2 the field is prefilled and the title is
 * replaced; the clear icon empties the field. On confirm the checks run in this order: empty text,
 * network availability, then a measured length above 50, each failure showing a toast and keeping
 * the dialog open. The trimmed name then goes to the NameInputListener. Cancel always closes the
 * dialog.
 */
package com.meltelin.douhui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

public class GroupNameDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	/**
	 * Mode 2 shows initialName and swaps the title. Any other value leaves the field and title as
	 * the layout defines them.
	 */
	private int mode = 2;
	private String initialName;
	/**
	 * May be null. In that case confirm still runs the checks, but it neither reports the name nor
	 * closes the dialog.
	 */
	private NameInputListener callback = null;
	private EditText nameInput;
	ImageView clearButton;
	private Button confirmButton,cancelButton;

	public GroupNameDialog(Activity activity, int mode, String initialName, NameInputListener callback) {
		super(activity, R.style.customDialog);
		this.activity = activity;
		this.mode = mode;
		this.initialName = initialName;
		this.callback = callback;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		String nameInputText = "";
		switch(v.getId()){
		// 取消按钮
		case R.id.cancelButton: 
			dismiss();
			break;
		case R.id.dialogClearFilter:
			// 清理输入框
			nameInput.setText("");
			break;
		// 确定按钮
		case R.id.confirmButton:
			nameInputText = nameInput.getText().toString();
			// Emptiness is checked before trimming, so text made only of spaces passes here and is
			// trimmed to an empty string before the later checks.
			if(TextUtils.isEmpty(nameInputText)){
				ToastUtil.showShortToast(activity, "群组名称不能为空~");
				return;
			}
			nameInputText = nameInputText.trim();
			if(!NetworkUtil.isNetworkAvailable(activity)){
				ToastUtil.showShortToast(activity, "请检查网络是否连接");
				return;
			}
			// The trimmed text is measured by DateChecker.measureLength and compared with 50 as a
			// float, so a measure of exactly 50 is accepted.
			if(DateChecker.measureLength(nameInputText) > 50.0F){
				ToastUtil.showShortToast(activity, "太长了~");
				return;
			}
			if(callback != null){
				callback.onNameConfirmed(nameInputText);
				dismiss();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		setContentView(R.layout.movement_input_dialog);
		nameInput = (EditText) findViewById(R.id.nameInput);
		// The null check keeps setSelection from calling length() on a missing initial name.
		// setSelection places the cursor after the prefilled text.
		if(mode == 2){
			nameInput.setText(initialName);
			if(initialName != null){
				nameInput.setSelection(initialName.length());
			}
			TextView titleView = (TextView) findViewById(R.id.dialogTitle);
			titleView.setText(activity.getResources().getString(R.string.not_add_members_title));
		}
		clearButton = (ImageView) findViewById(R.id.dialogClearFilter);
		clearButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The watcher is added after the setText above, so the prefill does not trigger it.
		nameInput.addTextChangedListener(new GroupNameTextWatcher(this));
	}
}
