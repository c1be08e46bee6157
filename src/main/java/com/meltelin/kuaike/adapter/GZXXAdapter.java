package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.FaultListStatistic;
import com.meltelin.kuaike.response.GZXXResonse;

/**
 * Fault appearances of a product type with their share of all repairs (FaultRate, in percent); a
 * row leads on to the causes of that appearance.
 */
public class GZXXAdapter extends RateListAdapter<FaultListStatistic> {

	public GZXXAdapter(LayoutInflater inflater) {
		// Shares its row layout with GZYYAdapter and GZSolutionAdapter.
		super(inflater, R.layout.activity_gzxx_item);
	}

	/**
	 * Shows the appearances of the response; a null response or list empties the adapter.
	 */
	public void setData(GZXXResonse response) {
		setList(response == null ? null : response.getGZXXCalList());
	}

	@Override
	void bindRow(RateHolder holder, int position, FaultListStatistic item) {
		// A null item binds nothing.
		if (item != null) {
			holder.nameText.setText(item.getFaultListName());
			holder.showRate(item.getFaultRate());
		}
	}
}
