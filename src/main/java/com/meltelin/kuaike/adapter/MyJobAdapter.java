/*
 * Shows the task-centre menu as a list of rows, each with a coloured strip, an icon, a title and
 * an optional count badge. The constructor reads the row titles from a string array, and
 * setUnReads supplies the counters that getView reads each time a row is bound. Rows are recycled
 * through a JobHolder kept in each view's tag. release drops every reference, after which getCount
 * returns 0.
 */
package com.meltelin.kuaike.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;

/**
 * The ten rows of the task centre, in the order of OrderStats' counters: unaccepted, processing,
 * overdue, soon due, today, tomorrow, lacking parts, all, uploading, finished. Each row shows its
 * counter as a badge while it is above zero.
 */
public class MyJobAdapter extends BaseAdapter {
	/**
	 * Caps the row count so a longer string array can never index past the ten entries of ICONS
	 * and COLORS.
	 */
	private static final int ROWS = 10;

	private static final int[] ICONS = new int[] { R.drawable.k_main_my_unaccept,
			R.drawable.k_main_my_processing, R.drawable.k_main_my_outofdata,
			R.drawable.k_main_my_willoutofdata, R.drawable.k_main_my_today,
			R.drawable.k_main_my_tomorow, R.drawable.k_main_my_lose_accessory,
			R.drawable.k_main_my_alljob, R.drawable.k_main_my_uploading,
			R.drawable.k_main_history_order };

	/** Badge colour per row: red for what needs acting on, yellow for what is coming, blue otherwise. */
	private static final int[] COLORS = new int[] { R.color.k_main_item_msg_red,
			R.color.k_main_item_msg_blue, R.color.k_main_item_msg_red,
			R.color.k_main_item_msg_yellow, R.color.k_main_item_msg_yellow,
			R.color.k_main_item_msg_yellow, R.color.k_main_item_msg_red,
			R.color.k_main_item_msg_blue, R.color.k_main_item_msg_blue,
			R.color.k_main_item_msg_black };

	/**
	 * These four fields are set in the constructor and cleared only by release.
	 */
	private LayoutInflater inflater = null;
	private Resources resources = null;
	private String[] titles = null;
	private int[] unReads = null;

	public MyJobAdapter(Activity activity) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		resources = activity.getResources();
		titles = resources.getStringArray(R.array.k_myjbo_arry);
	}

	/**
	 * Counters indexed like the rows; null (no orders) shows no badges.
	 */
	public void setUnReads(int[] unReads) {
		this.unReads = unReads;
	}

	public void release() {
		unReads = null;
		titles = null;
		inflater = null;
		resources = null;
	}

	@Override
	public int getCount() {
		// Twelve titles still give ten rows and eight titles give eight. After release the null
		// titles give 0, so the list asks for no more rows.
		return titles == null ? 0 : Math.min(ROWS, titles.length);
	}

	@Override
	public String getItem(int position) {
		// A position outside the range returns null instead of throwing.
		return (position > -1 && position < getCount()) ? titles[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JobHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.k_main_litst_myjob_item, null);
			holder = new JobHolder();
			holder.colorView = convertView.findViewById(R.id.main_myjob_item_color);
			holder.icon = (ImageView) convertView.findViewById(R.id.main_myjob_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.main_myjob_item_text);
			holder.badgeLayout = convertView.findViewById(R.id.main_item_msg_layout);
			holder.badge = (TextView) convertView.findViewById(R.id.main_item_msg);
			// The holder kept in the tag lets a recycled view skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (JobHolder) convertView.getTag();
		}

		// The same colour is used for the strip and for the badge text.
		int color = resources.getColor(COLORS[position]);
		holder.colorView.setBackgroundColor(color);
		holder.icon.setImageResource(ICONS[position]);
		holder.title.setText(titles[position]);

		// A short counter array gives the trailing rows 0 and hides their badges. For example, {3}
		// puts a badge only on row 0.
		int count = (unReads != null && position < unReads.length) ? unReads[position] : 0;
		if (count > 0) {
			holder.badgeLayout.setVisibility(View.VISIBLE);
			// For example, 150 shows "99+" and 7 shows "7".
			holder.badge.setText(count > 99 ? "99+" : String.valueOf(count));
			holder.badge.setTextColor(color);
		} else {
			// The badge must be hidden explicitly, or a recycled view would keep the badge of the
			// row it last showed.
			holder.badgeLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	class JobHolder {
		View colorView;
		ImageView icon;
		TextView title;
		View badgeLayout;
		TextView badge;
	}
}
