package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.ServiceCauseStatistic;
import com.meltelin.kuaike.response.GZYYResonse;

import java.util.List;

/**
 * Causes of one fault appearance with their share (FaultRate, in percent); a row leads on to the
 * solution of that cause.
 */
public class GZYYAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<ServiceCauseStatistic> list = null;

	public GZYYAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Shows the causes of the response; a null response or list empties the adapter.
	 */
	public void setData(GZYYResonse response) {
		list = response == null ? null : response.getGZYYCalList();
	}

	public void clear() {
		list = null;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ServiceCauseStatistic getItem(int position) {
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
			convertView.setTag(holder);
		} else {
			holder = (GZXXAdapter.RateHolder) convertView.getTag();
		}
		ServiceCauseStatistic item = getItem(position);
		if (item != null) {
			holder.nameText.setText(item.getServiceCauseName());
			holder.showRate(item.getFaultRate());
		}
		return convertView;
	}
}
