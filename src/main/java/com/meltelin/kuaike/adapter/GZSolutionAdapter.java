package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.response.GZSolutionResponse;

import java.util.List;

/**
 * Handling advice for one fault cause: the steps of ProcessList, numbered in their order.
 */
public class GZSolutionAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<String> list = null;

	public GZSolutionAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Shows the steps of the response; a null response or list empties the adapter.
	 */
	public void setData(GZSolutionResponse response) {
		list = response == null ? null : response.getProcessList();
	}

	public void clear() {
		list = null;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public String getItem(int position) {
		return (position > -1 && position < getCount()) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GZXXAdapter.RateHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_gzxx_item, null);
			holder = new GZXXAdapter.RateHolder(convertView);
			// A step has no rate and leads nowhere.
			convertView.findViewById(R.id.layout_item_rate).setVisibility(View.GONE);
			convertView.findViewById(R.id.item_arrow_right).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (GZXXAdapter.RateHolder) convertView.getTag();
		}
		String step = getItem(position);
		holder.nameText.setText((position + 1) + ". " + (step == null ? "" : step));
		return convertView;
	}
}
