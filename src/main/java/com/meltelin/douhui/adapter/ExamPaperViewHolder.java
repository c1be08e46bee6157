package com.meltelin.douhui.adapter;

import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.GrowupLearnDataView;

/**
 * Holds the views of one exam row.
 */
class ExamPaperViewHolder {
	// exam title
	TextView titleView;
	// start time
	TextView timeView;
	// status view
	TextView statusView;
	// shown when the exam was not taken
	ContactHeadLayout headLayout;
	// score view
	GrowupLearnDataView scoreView;
	
	
	final ExamPaperAdapter adapter;
	ExamPaperViewHolder(ExamPaperAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
