/*
 * onCreate builds a sheet pinned to the bottom of the window at full width, adding the rows in
 * display order with the cancel row last. Each row's view id is its meaning, so onClick only has
 * to filter out R.id.cancel and pass any other id on to the listener.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.widget.dialog.OnOptionSelectedListener;

/**
 * Bottom sheet to start a live: "立即直播" (id option_just_chat), "预约直播" (id
 * option_record_play) and cancel. The dialog closes first, then the chosen option's id goes to
 * the listener; cancel only closes.
 */
public class OptionDialog extends Dialog implements View.OnClickListener {

	private OnOptionSelectedListener listener = null;

	public OptionDialog(Context context) {
		super(context, R.style.Dialog_Bottom);
	}

	/**
	 * Returns this so it can be chained between the constructor and show(); with no listener set,
	 * every option only closes the dialog.
	 */
	public OptionDialog setOnOptionSelectedListener(OnOptionSelectedListener l) {
		listener = l;
		return this;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Cancel is filtered by id, so any other view wired to this listener is reported with its
		// own id.
		if (listener != null && v.getId() != R.id.cancel) {
			listener.onOptionSelected(v.getId());
		}
	}

	private TextView addOption(LinearLayout root, int id, String text) {
		TextView option = new TextView(getContext());
		option.setId(id);
		option.setText(text);
		option.setTextSize(17);
		option.setTextColor(Color.parseColor("#333333"));
		option.setGravity(Gravity.CENTER);
		option.setBackgroundColor(Color.WHITE);
		// 50 dp row height in pixels, truncated, e.g. 150 px at density 3.0.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getContext().getResources().getDisplayMetrics());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height);
		// The 1 px bottom margin lets the grey root background show through as a divider line
		// between the white rows.
		lp.bottomMargin = 1;
		root.addView(option, lp);
		option.setOnClickListener(this);
		return option;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.Dialog_Bottom_Animation);
		// Clears the decor view's padding so the MATCH_PARENT width set below reaches the screen
		// edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#E0E0E0"));
		addOption(root, R.id.option_just_chat, "立即直播");
		addOption(root, R.id.option_record_play, "预约直播");
		addOption(root, R.id.cancel, getContext().getString(R.string.cancel));
		setContentView(root);
		setCanceledOnTouchOutside(true);
	}
}
