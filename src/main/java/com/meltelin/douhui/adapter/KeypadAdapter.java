/*
 * Feeds a 12-key phone keypad grid, each cell showing a key symbol, optional letters and, on the
 * first key only, an icon. Cells get a fixed size from the constructor, and nothing shown depends
 * on data beyond the position.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;

public class KeypadAdapter extends BaseAdapter {

	/**
	 * Indexed by position, not by digit: position 1 (digit 2) shows "ABC", position 10 (digit 0)
	 * shows "+", and empty entries hide the letter line.
	 */
	private final String[] keyLetters = { "", "ABC", "DEF", "GHI", "JKL",
			"MNO", "PQRS", "TUV", "WXYZ", "", "+", "" };

	private LayoutInflater inflater = null;
	private int itemWidth = 0;
	private int itemHeight = 0;

	public KeypadAdapter(LayoutInflater inflater, int width, int height) {
		super();
		this.inflater = inflater;
		this.itemWidth = width;
		this.itemHeight = height;
	}

	@Override
	public int getCount() {
		return 12;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeypadViewHolder holder;
		if (convertView == null) {
			holder = new KeypadViewHolder(this);
			convertView = inflater.inflate(R.layout.phone_keypad_item, null);
			// The fixed per-cell size from the constructor is applied once at inflate, since
			// recycled cells keep it.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
			holder.lettersView = (TextView) convertView
					.findViewById(R.id.phone_keypad_letters);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.phone_keypad_icon);
			holder.digitView = (TextView) convertView
					.findViewById(R.id.phone_keypad_digit);
			convertView.setTag(holder);
		} else {
			holder = (KeypadViewHolder) convertView.getTag();
		}

		// The icon is cleared on other positions so a recycled first cell does not carry it
		// elsewhere.
		if (position == 0) {
			holder.iconView.setImageResource(R.drawable.speed_dail_add);
		} else {
			holder.iconView.setImageDrawable(null);
		}
		// Positions 0 to 8 show digits 1 to 9; positions 9, 10 and 11 show "*", "0" and "#".
		if (position < 9) {
			holder.digitView.setText(String.valueOf(position + 1));
		} else if (position == 9) {
			holder.digitView.setText("*");
		} else if (position == 10) {
			holder.digitView.setText("0");
		} else {
			holder.digitView.setText("#");
		}
		String letters = keyLetters[position];
		if (TextUtils.isEmpty(letters)) {
			holder.lettersView.setVisibility(View.GONE);
		} else {
			holder.lettersView.setVisibility(View.VISIBLE);
			holder.lettersView.setText(letters);
		}
		return convertView;
	}

}
