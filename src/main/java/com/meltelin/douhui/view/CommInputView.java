package com.meltelin.douhui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltelin.douhui.R;

/**
 * Comment input bar: a text box and a send button. Send hands the trimmed text to the listener,
 * then empties the box and closes the soft keyboard; empty text is not sent.
 */
public class CommInputView extends LinearLayout implements View.OnClickListener {

	public interface onSendTextListener {
		void onSend(String text);
	}

	private EditText editText;
	private Button sendButton;
	private onSendTextListener listener = null;

	public CommInputView(Context context) {
		super(context);
		init(context);
	}

	public CommInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(context);
		// The box grows to four lines and scrolls beyond that.
		editText.setMaxLines(4);
		sendButton = new Button(context);
		sendButton.setText(R.string.send);
		sendButton.setOnClickListener(this);
		// Zero width with weight 1 gives the box all the width the button leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnSendTextListener(onSendTextListener listener) {
		this.listener = listener;
	}

	public EditText getEditText() {
		return editText;
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * For the activity's back key: while the text box has focus, back only leaves the box
	 * (focus and keyboard) and true is returned; otherwise false, and the activity handles back.
	 */
	public boolean onBackPressed() {
		// A hidden bar never takes the back key.
		if (getVisibility() == View.VISIBLE && editText.hasFocus()) {
			editText.clearFocus();
			hideSoftInput();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only text counts as empty; nothing is sent and the box keeps it.
		String text = editText.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// The box is emptied before the listener runs, so any text the listener puts in the box
		// stays.
		editText.setText("");
		hideSoftInput();
		if (listener != null) {
			listener.onSend(text);
		}
	}
}
