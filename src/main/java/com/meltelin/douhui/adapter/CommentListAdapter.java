/*
 * Binds a list of Comment objects to rows; each row shows like and comment counts, emoji-parsed
 * content, the publisher's name, a one-letter badge with a color, an avatar and the formatted
 * time. Setters control an editable mode that shows each row's selectable area, a selected comment
 * id that marks one row, and a points amount shown only on that marked row. Row views are found
 * once and kept in a ListItemViewHolder stored in the view's tag.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.AskQDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	/**
	 * setComments replaces this reference; nothing here calls notifyDataSetChanged, so callers
	 * must do that to redraw.
	 */
	public List<Comment> comments = null;

	private LayoutInflater inflater;
	private boolean editable = false;
	AskQDetailActivity activity;
	/**
	 * Matched as text against each comment's id; 0 or less marks no row.
	 */
	private int selectedCommentId;
	private MyApplication app;
	/**
	 * Shown only on the marked row and only when above 0.
	 */
	private int points;

	public CommentListAdapter(AskQDetailActivity activity, LayoutInflater inflater) {
		this.inflater = inflater;
		this.activity = activity;
		app = (MyApplication) activity.getApplicationContext();
	}

	public void setSelectedCommentId(int selectedCommentId) {
		this.selectedCommentId = selectedCommentId;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setPoints(int points){
		this.points = points;
	}

	/**
	 * Returns null instead of throwing for any position out of range, which includes every
	 * position while comments is null.
	 */
	public Comment getComment(int position) {
		if (position > -1 && position < this.getCount()) {
			return comments.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated and looked up only when there is no recycled view; a recycled row
		// reuses the holder from its tag, so every field below must be set again for each comment.
		ListItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ListItemViewHolder(this);
			convertView = inflater.inflate(R.layout.item_comment_list, parent, false);
			holder.maxScoreView = (TextView) convertView.findViewById(R.id.score_max_text_view);
			holder.scoreView = (TextView) convertView.findViewById(R.id.score_text_view);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title_text_view);
			holder.statusView = (TextView) convertView.findViewById(R.id.item_status_text_view);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle_text_view);
			holder.headLayout = (ContactHeadLayout) convertView.findViewById(R.id.layout_head);

			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.selected_layout);

			holder.passIcon = (ImageView) convertView.findViewById(R.id.pass_icon);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_date_text_view);
			holder.dateIcon = (ImageView) convertView.findViewById(R.id.date_small_icon);
			holder.countView = (TextView) convertView.findViewById(R.id.count_text_view);
			holder.countIcon = (ImageView) convertView.findViewById(R.id.count_small_icon);
			holder.detailView = (TextView) convertView.findViewById(R.id.item_details_text_view);

			convertView.setTag(holder);
		} else {
			holder = (ListItemViewHolder) convertView.getTag();
		}
		Comment comment = getComment(position);
		if (comment != null) {
			holder.scoreView.setText(String.valueOf(comment.getLikeCount()));
			holder.titleView.setText(EmojiParser.parse(app, comment.getContent()));
			holder.maxScoreView.setText(String.valueOf(comment.getCommentCount()));
			ShortUser user = comment.getPublisher();
			String iconPath = null;
			if (user != null) {
				String name = user.getRealName();
				holder.subtitleView.setText(name);
				// An empty name shows "#" and takes its color from the empty name; otherwise the
				// badge is the last character, e.g. a name ending in "n" shows "n" and takes the
				// color for "n".
				if (TextUtils.isEmpty(name)) {
					holder.statusView.setText("#");
					int color = CharacterParser.getColorIndexByLastChar(name);
					holder.headLayout.setBackgroupColor(color);
				} else {
					String lastName = name.substring(name.length() - 1, name.length());
					holder.statusView.setText(lastName);
					int color = CharacterParser.getColorIndexByLastChar(lastName);
					holder.headLayout.setBackgroupColor(color);
				}

				iconPath = user.getUserAvaterUrl();
			}

			// The avatar is cleared when there is no URL, so a recycled row does not keep the
			// previous user's picture.
			if (!TextUtils.isEmpty(iconPath)) {
				ImageController.loadHeadImage(iconPath, holder.statusIcon, 0);
			}else{
				holder.statusIcon.setImageBitmap(null);
			}
			holder.detailView.setText(DateUtils2.formatTime(comment.getCommentTime()));

			if (editable) {
				holder.rootLayout.setVisibility(View.VISIBLE);
			} else {
				holder.rootLayout.setVisibility(View.GONE);
			}

			// A new listener is bound on every bind so a recycled row acts on the comment it now
			// shows.
			holder.rootLayout.setOnClickListener(new CommentClickListener(this,comment));

			// Ids are compared as text, so selectedCommentId 12 matches a comment whose id is
			// "12".
			boolean isCurrent = selectedCommentId > 0 && String.valueOf(selectedCommentId).equals(comment.getCommentId());

			if (isCurrent) {
				holder.countIcon.setVisibility(View.VISIBLE);
				holder.passIcon.setVisibility(View.VISIBLE);
				holder.dateView.setVisibility(View.VISIBLE);
			} else {
				holder.countIcon.setVisibility(View.GONE);
				holder.passIcon.setVisibility(View.GONE);
				holder.dateView.setVisibility(View.GONE);
			}
			// Both conditions are needed: with points 0 the marked row still shows its icons and
			// date view but no points label, e.g. points 30 shows "30" followed by the points
			// word.
			if (isCurrent && points > 0) {
				holder.dateIcon.setVisibility(View.VISIBLE);
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(points+"积分");
			} else {
				holder.dateIcon.setVisibility(View.GONE);
				holder.countView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
