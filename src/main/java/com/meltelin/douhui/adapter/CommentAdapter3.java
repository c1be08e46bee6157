/*
 * Shows a tree of comments as a flat list, one text line per comment. flattenComments walks the
 * tree depth-first, before the children of each node. Each child is tagged with its parent's
 * publisher as the receiver, and top-level comments have no receiver. getView then builds
 * "name回复receiver:content" or "name:content". It colors the name and the receiver with the color
 * given to the constructor.
 */
package com.meltelin.douhui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.model.CommentHelp;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.ShortUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommentAdapter3 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CommentHelp> comments;
	private CircleBean circle;
	private int textColor = 0;
	private ForegroundColorSpan highlightSpan = null;
	public CommentAdapter3(LayoutInflater layoutInflater, int color) {
		this.inflater = layoutInflater;
		textColor = color;
		highlightSpan = new ForegroundColorSpan(color);
	}
	/**
	 * Nodes are added to result in pre-order. For example, A with child B, and B with child C,
	 * gives [A, B (receiver A's publisher), C (receiver B's publisher)]. An empty or null list
	 * adds nothing, so a first call with result null returns null.
	 */
	public static List<CommentHelp> flattenComments(List<CommentHelp> result,
			Collection<Comment> list, Comment parent) {
		int listSize = list == null ? 0 : list.size();
		if (listSize > 0) {
			if (result == null) {
				result = new ArrayList<CommentHelp>();
			}
			CommentHelp commentHelp = null;
			for (Comment comment : list) {
				commentHelp = new CommentHelp();
				commentHelp.setPublisher(comment.getPublisher());
				commentHelp.setCommentId(comment.getCommentId());
				commentHelp.setContent(comment.getContent());
				commentHelp.setCommentTime(comment.getCommentTime());
				if(parent != null){
					commentHelp.setReceiverUser(parent.getPublisher());
				}
				result.add(commentHelp);
				// The recursion passes the same result list along, so every depth is added to one
				// list in reading order.
				flattenComments(result, comment.getComments(), comment);
			}
		}
		return result;
	}

	public CommentHelp getComment(int position) {
		return comments.get(position);
	}

	public void setCircle(CircleBean circle) {
		this.circle = circle;
	}

	public void setComments(List<CommentHelp> comments) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder3 holder;
		if (convertView == null) {
			holder = new CommentViewHolder3(this);
			convertView = inflater.inflate(R.layout.comment_list_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.item_comment_text);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder3) convertView.getTag();
		}
		CommentHelp comment = getComment(position);
		// The comment this row shows is stored on the text view itself.
		holder.textView.setTag(comment);
		if (comment != null) {
			ShortUser publisher = comment.getPublisher();
			String name = "";
			String receiver = "";
			String txt = "";
			if (publisher != null) {
				name = publisher.getRealName();
			}
			if (comment.getReceiverUser() != null) {
				receiver = comment.getReceiverUser().getRealName();
				txt = name + "回复" + receiver + ":" + comment.getContent();
			} else {
				txt = name + ":" + comment.getContent();
			}
			SpannableStringBuilder spannable = EmojiParser.parse(MyApplication.getInstance(), txt);
			if (name != null && !TextUtils.isEmpty(name)) {
				// The name always starts the text, so the span runs from 0 to its length.
				spannable.setSpan(new ForegroundColorSpan(textColor), 0,
						name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (!TextUtils.isEmpty(receiver)) {
				// The receiver span starts at the first place the receiver's name appears in the
				// text.
				int index =txt.indexOf(receiver);
				spannable.setSpan(highlightSpan, index,
						receiver.length()+index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.textView.setText(spannable);
		}
		return convertView;
	}

}
