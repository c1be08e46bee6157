/*
 * Shows live-stream entries with cover image, creator, title and start time, under one of three
 * layouts chosen by displayMode. Entries come from setLives or addLives and can be dropped by id
 * with removeLiveById. Each bind attaches fresh click and long-click listeners holding the row's
 * LiveBean.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.fragment.LiveFragment;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.util.DateUtils2;

import java.util.List;

public class LiveAdapter extends BaseAdapter {

	private List<LiveBean> lives = null;

	private LayoutInflater inflater;
	
	/**
	 * 0 shows the start time only, 1 shows the booked time only, and any other value shows the
	 * start time with the live badge.
	 */
	int displayMode = 0;
	
	LiveFragment listener = null;
	
	public LiveAdapter(LiveFragment listener, LayoutInflater inflater) {
		super();
		this.inflater = inflater;
		this.listener = listener;
	}

	/**
	 * Appends only when both lists exist; otherwise the incoming list replaces the current one, so
	 * passing null removes all entries.
	 */
	public void addLives(List<LiveBean> models){
		if(lives != null && models != null){
			lives.addAll(models);
		} else {
			lives = models;
		}
	}
	
	public boolean removeLiveById(int id){
		if(lives != null){
			for(LiveBean bean : lives){
				if(bean.getId() == id){
					// Returning right after the removal ends the for-each loop before it touches
					// the changed list again, which would throw ConcurrentModificationException;
					// only the first match is removed.
					lives.remove(bean);
					return true;
				}
			}
		}
		return false;
	}
	
	public void setDisplayMode(int model){
		this.displayMode = model;
	}
	
	public void setLives(List<LiveBean> lives) {
		this.lives = lives;
	}

	public LiveBean getLive(int position) {
		return (position > -1 && position < getCount()) ? lives.get(position)
				: null;
	}

	@Override
	public int getCount() {
		return lives == null ? 0 : lives.size();
	}

	@Override
	public Object getItem(int position) {
		return getLive(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LiveViewHolder holder;
		if (convertView == null) {
			holder = new LiveViewHolder(this);
			convertView = inflater.inflate(R.layout.live_list_item, null);
			holder.creatorText = (TextView) convertView.findViewById(R.id.live_name);
			holder.liveBadge = (ImageView) convertView.findViewById(R.id.live_status);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.live_logo);
			holder.titleText = (TextView) convertView.findViewById(R.id.live_title);
			holder.createTimeText = (TextView) convertView.findViewById(R.id.live_time);
			holder.bookedTimeText = (TextView) convertView.findViewById(R.id.live_locked_date);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.live_recived_count);
			convertView.setTag(holder);
		} else {
			holder = (LiveViewHolder) convertView.getTag();
		}
		LiveBean live = getLive(position);
		if (live != null) {
			ImageController.loadSquareImage(live.getImgUrl(), holder.coverImage);
			holder.creatorText.setText(live.getCreateUser());
			holder.titleText.setText(live.getTitle());
			// With no start time, bookedTimeText and startTimeText are cleared.
			if (!TextUtils.isEmpty(live.getStartTime())) {
				// Both text views get the same formatted start time; displayMode only decides
				// which of them is visible.
				holder.bookedTimeText
						.setText(DateUtils2.formatTime(live.getStartTime()));
				holder.startTimeText.setText(DateUtils2.formatTime(live.getStartTime()));
			} else {
				holder.bookedTimeText.setText("");
				holder.startTimeText.setText("");
			}
		}
		// The create-time text is hidden in every mode.
		holder.createTimeText.setVisibility(View.GONE);
		// Each branch sets all three views so a recycled row never keeps another mode's layout.
		if(displayMode == 0){
			holder.liveBadge.setVisibility(View.GONE);
			holder.bookedTimeText.setVisibility(View.GONE);
			holder.startTimeText.setVisibility(View.VISIBLE);
		} else if(displayMode == 1) {
			holder.liveBadge.setVisibility(View.GONE);
			holder.bookedTimeText.setVisibility(View.VISIBLE);
			holder.startTimeText.setVisibility(View.GONE);
		} else {
			holder.liveBadge.setVisibility(View.VISIBLE);
			holder.bookedTimeText.setVisibility(View.GONE);
			holder.startTimeText.setVisibility(View.VISIBLE);
		}
		// Listeners are replaced on every bind so a recycled row reports the entry it now shows.
		convertView.setOnClickListener(new LiveClickListener2(this, live));
		convertView.setOnLongClickListener(new LiveLongClickListener(this, live));
		return convertView;
	}

}
