/*
 * Passes the paper bound to a tapped exam row to the adapter's ExamPaperListener; the adapter
 * attaches it only when that listener is set.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.ExamPaper;

class ExamPaperClickListener implements View.OnClickListener {

	final ExamPaperAdapter adapter;
	private final ExamPaper paper;

	ExamPaperClickListener(ExamPaperAdapter adapter, ExamPaper paper) {
		super();
		this.adapter = adapter;
		this.paper = paper;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPaperSelected(paper);
	}
}
