package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltelin.douhui.R;

import java.util.List;

/**
 * List of fault-statistic rows sharing one row layout and a RateHolder; subclasses fill a row.
 */
public abstract class RateListAdapter<T> extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int layoutId;
	private List<T> list = null;

	/**
	 * Package-private, so only subclasses in this package can create the adapter.
	 */
	RateListAdapter(LayoutInflater inflater, int layoutId) {
		this.inflater = inflater;
		this.layoutId = layoutId;
	}

	/** A null list empties the adapter. */
	void setList(List<T> list) {
		this.list = list;
	}

	public void clear() {
		list = null;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions give null, and bindRow receives that null.
		return (position > -1 && position < getCount()) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RateHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new RateHolder(convertView);
			// Runs before setTag, so the new row has no holder attached yet when it is called.
			onRowCreated(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RateHolder) convertView.getTag();
		}
		bindRow(holder, position, getItem(position));
		return convertView;
	}

	/** Called once for each new row view, before it is first bound. */
	void onRowCreated(View row) {
	}

	/** Fills a row; item is null when position is out of range. */
	abstract void bindRow(RateHolder holder, int position, T item);

	/**
	 * Views of one statistic row: name, rate bar and rate text (code only in the goods rows).
	 */
	static class RateHolder {
		TextView codeText;
		TextView nameText;
		ProgressBar rateBar;
		TextView rateText;

		RateHolder(View view) {
			codeText = (TextView) view.findViewById(R.id.item_code);
			nameText = (TextView) view.findViewById(R.id.item_name);
			rateBar = (ProgressBar) view.findViewById(R.id.item_progress);
			rateText = (TextView) view.findViewById(R.id.item_rate);
		}

		/** The rate is a percentage, e.g. 12.5 shows "12.5%" and an eighth of the bar. */
		void showRate(float rate) {
			// Math.round makes 12.5 fill 13 of the 100 steps and 12.4 fill 12, while the text
			// keeps one decimal.
			rateBar.setMax(100);
			rateBar.setProgress(Math.round(rate));
			// String.format uses the default locale, so the decimal separator follows it.
			rateText.setText(String.format("%.1f%%", rate));
		}
	}
}
