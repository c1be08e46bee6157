/*
 * Builds a centered list dialog for picking one CustomNoResponse and confirming it with a button.
 * The dialog keeps the shared state in package-private fields that its adapter, item-click
 * listener and confirm listener read and write: the list, the inflater, the selected index and the
 * adapter. Tapping a row only sets selectedIndex, and the confirm listener then reports the chosen
 * entry. Dismissing empties the list.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.util.List;

public class CustomNoSelectDialog extends Dialog {

	List<CustomNoResponse> customNoList = null;

	private ListView listView = null;

	private Button confirmButton = null;

	LayoutInflater inflater = null;

	/**
	 * -1 means nothing is selected, and the confirm listener refuses to report while it stays -1.
	 */
	int selectedIndex = -1;

	CustomNoAdapter adapter = null;

	CustomNoSelectListener selectListener = null;

	Context context;

	public CustomNoSelectDialog(Context context,
			List<CustomNoResponse> customNoList, CustomNoSelectListener listener) {
		super(context, R.style.MyTransparentTheme);
		this.customNoList = customNoList;
		this.context = context;
		this.selectListener = listener;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Clears the same list object that was passed to the constructor, so the caller's list is
	 * emptied too. Any exception here is logged instead of thrown.
	 */
	@Override
	public void dismiss() {
		try {
			super.dismiss();
			adapter = null;
			if (customNoList != null) {
				customNoList.clear();
				customNoList = null;
			}
		} catch (Exception e) {
			Logger.log("CNoSelectDialog dismiss Exception :" + e.toString());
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

		setContentView(R.layout.layout_select_customno_popup);
		this.setCancelable(true);
		window.setGravity(Gravity.CENTER);
		confirmButton = (Button) findViewById(R.id.btn_select_confirm);
		listView = (ListView) findViewById(R.id.select_cno_popup_listview);

		this.confirmButton.setOnClickListener(new CustomNoConfirmListener(this));

		// Created here and set back to null in dismiss.
		adapter = new CustomNoAdapter(this);

		this.listView.setOnItemClickListener(new CustomNoItemClickListener(this));
		this.listView.setAdapter(adapter);

	}

}
