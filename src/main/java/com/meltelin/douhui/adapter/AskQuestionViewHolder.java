/*
 * Plain holder for the text, image and layout views of one question row, with a fixed reference to
 * its QuestionListAdapter; it has no behavior, so whoever creates it must assign every view field.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

public class AskQuestionViewHolder {
	public TextView titleView;
	public TextView timeView;
	public RelativeLayout indicatorLayout;
	public TextView typeView;
	public TextView nameView;
	public TextView initialView;
	public TextView statusView;
	ImageView imageView1;
	public ImageView avatarView;
	TextView contentView;
	TextView answerCountView;
	public ContactHeadLayout headLayout;
	ImageView imageView2;

	final QuestionListAdapter adapter;
	public AskQuestionViewHolder(QuestionListAdapter _adapter) {
		adapter = _adapter;
	}
}
