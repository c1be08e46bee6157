package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.ServiceCauseStatistic;
import com.meltelin.kuaike.response.GZYYResonse;

/**
 * Causes of one fault appearance with their share (FaultRate, in percent); a row leads on to the
 * solution of that cause.
 */
public class GZYYAdapter extends RateListAdapter<ServiceCauseStatistic> {

	public GZYYAdapter(LayoutInflater inflater) {
		// Same row layout as GZXXAdapter, with the rate and arrow kept visible.
		super(inflater, R.layout.activity_gzxx_item);
	}

	/**
	 * Shows the causes of the response; a null response or list empties the adapter.
	 */
	public void setData(GZYYResonse response) {
		setList(response == null ? null : response.getGZYYCalList());
	}

	@Override
	void bindRow(RateHolder holder, int position, ServiceCauseStatistic item) {
		// A null item binds nothing.
		if (item != null) {
			holder.nameText.setText(item.getServiceCauseName());
			holder.showRate(item.getFaultRate());
		}
	}
}
