/*
 * Builds its whole view in code at onCreate rather than from a layout. addChoice creates each row
 * and registers the dialog as its click listener, and onCreate keeps the returned views. onClick
 * then tells the two choices apart by comparing the tapped view with those stored references.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;

/**
 * Two-choice dialog for a contact: "发消息" (positive) and "删除" (negative). A choice closes the
 * dialog and then reaches the callback; tapping outside closes it with no call.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private DialogCallback callback;
	private TextView positiveText;
	private TextView negativeText;

	public ConfirmDialog(Context context, DialogCallback callback) {
		super(context, R.style.customDialog);
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// dismiss runs before the callback, so the dialog closes even when no callback was given,
		// and a callback that opens another dialog finds this one already closing.
		dismiss();
		if (callback == null) {
			return;
		}
		// Identity comparison against the two views built in onCreate; any other view only closes
		// the dialog.
		if (v == positiveText) {
			callback.onPositive();
		} else if (v == negativeText) {
			callback.onNegative();
		}
	}

	private TextView addChoice(LinearLayout root, String text) {
		TextView choice = new TextView(getContext());
		choice.setText(text);
		choice.setTextSize(17);
		choice.setTextColor(Color.parseColor("#333333"));
		choice.setGravity(Gravity.CENTER_VERTICAL);
		// 20 dp converted to pixels for the screen density and truncated, e.g. 60 px at density
		// 3.0; used on all four sides.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				getContext().getResources().getDisplayMetrics());
		choice.setPadding(padding, padding, padding, padding);
		choice.setOnClickListener(this);
		root.addView(choice, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return choice;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		positiveText = addChoice(root, "发消息");
		negativeText = addChoice(root, getContext().getString(R.string.delete));
		setContentView(root);
		setCanceledOnTouchOutside(true);
	}
}
