/*
 * Shows a list of exam papers with name, formatted start time and either a not-taken badge or the
 * score against the total. Papers come from setPapers or are appended with addPapers. A row tap is
 * passed to the ExamPaperListener through ExamPaperClickListener, which is attached only when a
 * listener was given.
 */
package com.meltelin.douhui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.listener.ExamPaperListener;
import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.GrowupLearnDataView;

import java.util.List;

public class ExamPaperAdapter extends BaseAdapter {

	List<ExamPaper> papers = null;
	ExamPaperListener listener = null;
	private int passColor = 0;
	private int scoreColor = 0;

	private LayoutInflater inflater;

	public ExamPaperAdapter(LayoutInflater inflater, ExamPaperListener listener) {
		super();
		this.listener = listener;
		this.inflater = inflater;
		// Parsed once here so getView reuses the two colour ints instead of parsing them per row.
		passColor = Color.parseColor("#E4541B");
		scoreColor = Color.parseColor("#16C5C2");
	}

	public ExamPaper getPaper(int position) {
		if (position >= 0 && position < getCount()) {
			return papers.get(position);
		} else {
			return null;
		}
	}

	public void setPapers(List<ExamPaper> papers) {
		this.papers = papers;
	}

	/**
	 * Appending extends the stored list itself, so the list last given to setPapers grows too;
	 * with no list yet the new one is taken as is.
	 */
	public void addPapers(List<ExamPaper> papers) {
		if (this.papers != null) {
			this.papers.addAll(papers);
		} else {
			this.papers = papers;
		}
	}

	@Override
	public int getCount() {
		return papers == null ? 0 : papers.size();
	}

	@Override
	public Object getItem(int position) {
		return getPaper(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamPaperViewHolder holder;
		if (convertView == null) {
			holder = new ExamPaperViewHolder(this);
			convertView = inflater.inflate(R.layout.exam_list_item, parent,
					false);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.exam_list_item_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.exam_list_item_date);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.exam_list_item_status);
			holder.headLayout = (ContactHeadLayout) convertView
					.findViewById(R.id.contact_list_head_layout);
			holder.scoreView = (GrowupLearnDataView) convertView
					.findViewById(R.id.grader_score);
			convertView.setTag(holder);
		} else {
			holder = (ExamPaperViewHolder) convertView.getTag();
		}

		ExamPaper paper = getPaper(position);
		if (paper != null) {
			holder.titleView.setText(paper.getName());
			holder.timeView.setText(DateUtils2.formatDate(paper.getStartTime()));
			// State 0 means not taken: the badge and status text show and the score view is
			// hidden; any other state shows the score.
			if (paper.getState() == 0) {
				holder.headLayout.setVisibility(View.VISIBLE);
				holder.scoreView.setVisibility(View.GONE);
				holder.statusView.setText("未参加");
				holder.headLayout.setBackgroupColor(passColor);
			} else {
				holder.headLayout.setVisibility(View.GONE);
				holder.scoreView.setVisibility(View.VISIBLE);
				// Reaching the pass score counts as passed, e.g. 60 against a pass score of 60
				// gets scoreColor, while 59 gets passColor for both colour arguments.
				if (paper.getScore() >= paper.getPassScore()) {
					holder.scoreView.setLearnNumAndTitle(paper.getScore(),
							String.valueOf(paper.getTotalScore()), scoreColor,
							scoreColor);
				} else {
					holder.scoreView.setLearnNumAndTitle(paper.getScore(),
							String.valueOf(paper.getTotalScore()), passColor,
							passColor);
				}
			}
			// Without a listener no click handler is set, since ExamPaperClickListener calls the
			// listener without checking it.
			if (listener != null) {
				convertView.setOnClickListener(new ExamPaperClickListener(this, paper));
			}
		}

		return convertView;
	}
}
