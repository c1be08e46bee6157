package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.FaultListStatistic;
import com.meltelin.kuaike.response.GZXXResonse;

import java.util.List;

/**
 * Fault appearances of a product type with their share of all repairs (FaultRate, in percent); a
 * row leads on to the causes of that appearance.
 */
public class GZXXAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<FaultListStatistic> list = null;

	public GZXXAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Shows the appearances of the response; a null response or list empties the adapter.
	 */
	public void setData(GZXXResonse response) {
		list = response == null ? null : response.getGZXXCalList();
	}

	public void clear() {
		list = null;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public FaultListStatistic getItem(int position) {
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
			convertView = inflater.inflate(R.layout.activity_gzxx_item, null);
			holder = new RateHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RateHolder) convertView.getTag();
		}
		FaultListStatistic item = getItem(position);
		if (item != null) {
			holder.nameText.setText(item.getFaultListName());
			holder.showRate(item.getFaultRate());
		}
		return convertView;
	}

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
			rateBar.setMax(100);
			rateBar.setProgress(Math.round(rate));
			rateText.setText(String.format("%.1f%%", rate));
		}
	}
}
