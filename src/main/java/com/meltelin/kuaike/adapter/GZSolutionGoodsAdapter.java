package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.ServiceGoodStatistic;
import com.meltelin.kuaike.response.GZSolutionResponse;

import java.util.List;

/**
 * Parts replaced for one fault cause: code, name and how often each was used (UseRate, in percent).
 */
public class GZSolutionGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<ServiceGoodStatistic> list = null;

	public GZSolutionGoodsAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Shows the goods of the response; a null response or list empties the adapter.
	 */
	public void setData(GZSolutionResponse response) {
		list = response == null ? null : response.getGoodsList();
	}

	public void clear() {
		list = null;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ServiceGoodStatistic getItem(int position) {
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
			convertView = inflater.inflate(R.layout.activity_gzsolution_goods_item, null);
			holder = new GZXXAdapter.RateHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GZXXAdapter.RateHolder) convertView.getTag();
		}
		ServiceGoodStatistic item = getItem(position);
		if (item != null) {
			holder.codeText.setText(item.getGoodCode());
			holder.nameText.setText(item.getGoodName());
			holder.showRate(item.getUseRate());
		}
		return convertView;
	}
}
