package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.ServiceGoodStatistic;
import com.meltelin.kuaike.response.GZSolutionResponse;

/**
 * Parts replaced for one fault cause: code, name and how often each was used (UseRate, in percent).
 */
public class GZSolutionGoodsAdapter extends RateListAdapter<ServiceGoodStatistic> {

	public GZSolutionGoodsAdapter(LayoutInflater inflater) {
		// Its own row layout, the one with a code text; the other three adapters share
		// activity_gzxx_item.
		super(inflater, R.layout.activity_gzsolution_goods_item);
	}

	/**
	 * Shows the goods of the response; a null response or list empties the adapter.
	 */
	public void setData(GZSolutionResponse response) {
		setList(response == null ? null : response.getGoodsList());
	}

	@Override
	void bindRow(RateHolder holder, int position, ServiceGoodStatistic item) {
		// A null item binds nothing.
		if (item != null) {
			holder.codeText.setText(item.getGoodCode());
			holder.nameText.setText(item.getGoodName());
			holder.showRate(item.getUseRate());
		}
	}
}
