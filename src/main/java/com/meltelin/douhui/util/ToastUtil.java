/*
 * Shows text in a single reused custom toast. The view from toast_msg_view and the Toast are built
 * on the first call and kept in static fields, so later calls only change the text and duration.
 * Both keep a reference to the first caller's context.
 */
package com.meltelin.douhui.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelin.douhui.R;

public class ToastUtil
{
	private static Toast toast = null;
	private static View toastView = null;

	// 短时间显示Toast
	public static void showShortToast(Context context, String text)
	{
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	// 长时间显示Toast
	public static void showLongToast(Context context, String text)
	{
		showToast(context, text, Toast.LENGTH_LONG);
	}

	// 自定义显示Toast时间
	public static void showToast(Context context, String text, int duration)
	{
		if (toastView == null)
		{
			// Inflated with the first caller's context and reused by every later call.
			toastView = LayoutInflater.from(context).inflate(R.layout.toast_msg_view, null);
		}
		TextView textView = (TextView) toastView.findViewById(R.id.txtMsg);
		textView.setText(text);

		if (toast == null)
		{
			toast = new Toast(context);
			// Placed at the bottom of the screen, raised 260 pixels.
			toast.setGravity(Gravity.BOTTOM, 0, 260);
		}
		toast.setDuration(duration);
		toast.setView(toastView);
		toast.show();
	}

}
