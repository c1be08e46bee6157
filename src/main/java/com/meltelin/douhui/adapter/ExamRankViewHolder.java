/*
 * Caches the views of one ranking row plus the ExamRankAdapter passed in, so
 * ExamRankAdapter.getView looks each view up only once per inflated row.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

class ExamRankViewHolder {
	TextView rankView;// 名次
	ImageView avatarView;// 用户头像
	TextView initialView;// 姓名末字
	TextView fullNameView;// 姓名
	TextView scoreView;// 用户得分
	ContactHeadLayout headLayout;
	final ExamRankAdapter adapter;
	ExamRankViewHolder(ExamRankAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
