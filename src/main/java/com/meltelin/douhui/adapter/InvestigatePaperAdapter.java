/*
 * Lists survey papers with title, formatted start time, attendance status, participant count and
 * bonus points. The status label and the badge colour both depend on the paper's state. Pages can
 * be added through addPapers. Rows respond to clicks only when an ExamPaperListener was given,
 * through PaperClickListener.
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
import com.meltelin.douhui.storage.bean.InvestigatePaper;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.ContactHeadLayout;

import java.util.List;

public class InvestigatePaperAdapter extends BaseAdapter {

	List<InvestigatePaper> papers = null;
	ExamPaperListener listener = null;
	private LayoutInflater inflater;

	public InvestigatePaperAdapter(LayoutInflater i, ExamPaperListener l) {
		listener = l;
		inflater = i;
	}

	public InvestigatePaper getPaper(int index) {
		return index >= 0 && index < getCount() ? papers.get(index) : null;
	}

	public void setPapers(List<InvestigatePaper> list) {
		papers = list;
	}

	/**
	 * Appends into the current list, which may be the caller's list from setPapers. When there is
	 * none, the given list is adopted as is.
	 */
	public void addPapers(List<InvestigatePaper> list) {
		if (papers != null) {
			papers.addAll(list);
		} else {
			papers = list;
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
		PaperViewHolder holder = null;
		if (convertView == null) {
			holder = new PaperViewHolder(this);
			// Passing the parent with false applies its layout params without attaching the view;
			// the list adds the row itself.
			convertView = inflater.inflate(R.layout.item_paper, parent, false);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.paper_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.paper_time);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.paper_publisher);
			holder.headLayout = (ContactHeadLayout) convertView
					.findViewById(R.id.head_bg_image);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.bonus_points);
			holder.attendedCountView = (TextView) convertView.findViewById(R.id.reply_count);
			convertView.setTag(holder);
		} else {
			holder = (PaperViewHolder) convertView.getTag();
		}

		InvestigatePaper paper = getPaper(position);
		if (paper != null) {
			holder.titleView.setText(paper.getName());
			holder.timeView.setText(DateUtils2.formatDate(paper.getStartTime()));
			// State 0 gives the not-attended label and an orange badge. Any other state gives the
			// attended label and a teal badge.
			if (paper.getState() == 0) {
				holder.statusView.setText("未参加");
				holder.headLayout.setBackgroupColor(Color.parseColor("#E4541B"));
			} else {
				holder.statusView.setText("已参加");
				holder.headLayout.setBackgroupColor(Color.parseColor("#16C5C2"));
			}

			// The participant count is followed by a fixed suffix.
			holder.attendedCountView.setText(new StringBuilder().append(
					paper.getAttendedNumCount()).append("人已参加").toString());
			holder.pointsView.setText(String.valueOf(paper.getBonuspoints()));
			// The listener is fixed for the adapter's life, so every row either has a click
			// handler or none does.
			if (listener != null) {
				convertView.setOnClickListener(new PaperClickListener(this,
						paper));
			}
		}

		return convertView;
	}

}
