package com.meltelin.kuaike.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.response.GZSolutionResponse;

/**
 * Handling advice for one fault cause: the steps of ProcessList, numbered in their order.
 */
public class GZSolutionAdapter extends RateListAdapter<String> {

	public GZSolutionAdapter(LayoutInflater inflater) {
		super(inflater, R.layout.activity_gzxx_item);
	}

	/**
	 * Shows the steps of the response; a null response or list empties the adapter.
	 */
	public void setData(GZSolutionResponse response) {
		// Rows follow the list order, which gives the step numbers.
		setList(response == null ? null : response.getProcessList());
	}

	@Override
	void onRowCreated(View row) {
		// A step has no rate and leads nowhere.
		row.findViewById(R.id.layout_item_rate).setVisibility(View.GONE);
		row.findViewById(R.id.item_arrow_right).setVisibility(View.GONE);
	}

	@Override
	void bindRow(RateHolder holder, int position, String step) {
		// Numbering starts at 1: position 0 shows "1. ". A null step shows only its number.
		holder.nameText.setText((position + 1) + ". " + (step == null ? "" : step));
	}
}
