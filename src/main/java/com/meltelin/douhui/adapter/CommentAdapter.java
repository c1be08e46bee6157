/*
 * Binds Comment objects to rows showing a star score, the text, a formatted time, the publisher
 * name and a round head. The head shows the last character of the publisher's real name over a
 * colour picked from that character. The avatar image is loaded on top when the publisher has an
 * avatar URL. Rows are recycled through a CommentItemHolder stored in the view tag.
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
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.YellowStartImage;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

/**
 * 评价适配器
 * 
 */
public class CommentAdapter extends BaseAdapter {

	private List<Comment> comments;
	private LayoutInflater inflater;

	public CommentAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public Comment getComment(int position) {
		// Yields null for positions outside 0 to getCount()-1, and getView then leaves the
		// recycled row as it was last bound.
		return position < getCount() && position > -1 ? comments
				.get(position) : null;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemHolder holder = null;
		String avatarUrl = null;
		String name = null;
		// Defaults to "#" when the publisher is missing or has an empty name; these locals are
		// fresh on every call, so no value carries over from the previous row.
		String initial = "#";

		if (convertView == null) {
			holder = new CommentItemHolder(this);
			convertView = inflater.inflate(R.layout.course_comment_item_view,
					null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar_imageview);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content_text);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.date_text);
			holder.headLayout = (ContactHeadLayout) convertView
					.findViewById(R.id.headLayout);
			holder.initialView = (TextView) convertView
					.findViewById(R.id.initial_textView);
			holder.starView = (YellowStartImage) convertView
					.findViewById(R.id.star_view);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (CommentItemHolder) convertView.getTag();
		}

		Comment item = getComment(position);
		if (item != null) {
			holder.starView.setStarMark(item.getScore());
			holder.contentView.setText(item.getContent());
			holder.timeView.setText(DateUtils2.formatDate(item.getCommentTime()));

			ShortUser user = item.getPublisher();
			if (user != null) {
				name = user.getRealName();
				avatarUrl = user.getUserAvaterUrl();
			} else {
				name = "";
			}

			if (!TextUtils.isEmpty(name)) {
				// Takes the last character, e.g. a three-character name yields its third
				// character, which also keys the head colour below.
				initial = name.substring(name.length() - 1, name.length());
			}

			holder.nameView.setText(name);
			holder.initialView.setText(initial);
			holder.headLayout.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(initial));
			if (!TextUtils.isEmpty(avatarUrl)) {
				ImageController
						.loadHeadImage(avatarUrl, holder.avatarView, 0);
			} else {
				// Clearing the bitmap keeps a recycled row from showing the previous comment's
				// avatar.
				holder.avatarView.setImageBitmap(null);
			}
		}

		return convertView;
	}

}
