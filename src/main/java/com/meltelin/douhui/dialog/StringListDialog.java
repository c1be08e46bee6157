/*
 * Shows a titled list of string actions taken from one of two string-array resources and reports
 * the tapped position to a StringListListener. All setup, including loading the items and the
 * inflater, happens in onCreate, so the list contents follow the useAltItems flag given to the
 * constructor. The package-private fields let the adapter and the item-click listener read the
 * items, the inflater and the listener.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.R;

public class StringListDialog extends Dialog {

	StringListListener listener = null;

	private Context context = null;

	LayoutInflater inflater = null;

	private ListView listView = null;

	String[] items = null;

	private String title = null;

	private boolean useAltItems = false;

	public StringListDialog(Context context, String title, boolean useAltItems) {
		super(context, R.style.MyTransparentTheme);
		this.context = context;
		this.title = title;
		this.useAltItems = useAltItems;
	}

	public StringListDialog setListener(StringListListener listener) {
		this.listener = listener;
		return this;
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
		setContentView(R.layout.layout_string_list_popup);

		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The flag picks location_actions_alt over location_actions, and the reported position
		// indexes whichever array was loaded.
		if (useAltItems) {
			this.items = this.context.getResources().getStringArray(
					R.array.location_actions_alt);
		} else {
			this.items = this.context.getResources().getStringArray(
					R.array.location_actions);
		}

		// 初始化标题栏
		TextView leftTitle = (TextView) findViewById(R.id.left_title_text);
		// A null or empty title falls back to the string_menu resource.
		if (TextUtils.isEmpty(title)) {
			this.title = this.context.getResources().getString(
					R.string.string_menu);
		}
		leftTitle.setText(this.title);

		this.listView = (ListView) findViewById(R.id.location_list);

		this.listView.setAdapter(new StringListAdapter(this));
		this.listView.setOnItemClickListener(new StringListItemClickListener(
				this));
	}
}
