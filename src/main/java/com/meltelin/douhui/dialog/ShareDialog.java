/*
 * onCreate lays out a full-width sheet anchored to the bottom of the window. It holds a horizontal
 * row of three targets built by addTarget, then a cancel bar. Only the icons and the cancel bar
 * are wired to onClick, and each one carries the id that the listener receives, so no separate
 * mapping from view to target is needed. The listener comes through a chainable setter and may be
 * left null; then every tap only closes the dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.menu.listener.OnMenuItemClickListener;
import com.meltelin.douhui.R;

/**
 * Bottom sheet with the share targets QQ friends (id iv_qq), WeChat friends (iv_wechat) and
 * WeChat moments (iv_wechat_friend), and cancel. The dialog closes first, then the target's id
 * goes to the listener; cancel only closes.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	private OnMenuItemClickListener listener = null;

	public ShareDialog(Context context) {
		super(context, R.style.Dialog_Bottom);
	}

	/**
	 * Returns this for chaining before show().
	 */
	public ShareDialog setShareListener(OnMenuItemClickListener l) {
		listener = l;
		return this;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Any id other than R.id.cancel comes from one of the three icons, the only other views
		// wired to this listener.
		if (listener != null && v.getId() != R.id.cancel) {
			listener.onMenuItemClick(v.getId());
		}
	}

	/**
	 * Converts dp to whole pixels by truncation, e.g. dp(20) at density 1.5 gives 30 and dp(50) at
	 * density 3.0 gives 150.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics());
	}

	/** One target: its icon (carrying the id) over its name. */
	private void addTarget(LinearLayout row, int id, int iconId, String name) {
		LinearLayout item = new LinearLayout(getContext());
		item.setOrientation(LinearLayout.VERTICAL);
		item.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView icon = new ImageView(getContext());
		// The id goes on the icon, not the item, because the icon is the clicked view whose id
		// onClick forwards; taps on the label do nothing.
		icon.setId(id);
		icon.setImageResource(iconId);
		icon.setOnClickListener(this);
		item.addView(icon, new LinearLayout.LayoutParams(dp(50), dp(50)));
		TextView label = new TextView(getContext());
		label.setText(name);
		label.setTextSize(13);
		label.setTextColor(Color.parseColor("#666666"));
		label.setGravity(Gravity.CENTER);
		item.addView(label, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 splits the row into equal thirds, whatever the label widths.
		row.addView(item, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.Dialog_Bottom_Animation);
		// No decor padding, full width and wrapped height, so the sheet spans the screen bottom
		// and is only as tall as its content.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		// 20 dp above and below the icons only; the horizontal spacing comes from the equal
		// weights.
		row.setPadding(0, dp(20), 0, dp(20));
		addTarget(row, R.id.iv_qq, R.drawable.icon_qq, "QQ好友");
		addTarget(row, R.id.iv_wechat, R.drawable.icon_weixin, "微信好友");
		addTarget(row, R.id.iv_wechat_friend, R.drawable.share_friend, "微信朋友圈");
		root.addView(row, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView cancel = new TextView(getContext());
		cancel.setId(R.id.cancel);
		cancel.setText(R.string.cancel);
		cancel.setTextSize(17);
		cancel.setTextColor(Color.parseColor("#333333"));
		cancel.setGravity(Gravity.CENTER);
		cancel.setBackgroundColor(Color.parseColor("#F2F2F2"));
		cancel.setOnClickListener(this);
		root.addView(cancel, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
		setContentView(root);
		// Tapping outside closes the dialog without calling the listener.
		setCanceledOnTouchOutside(true);
	}
}
