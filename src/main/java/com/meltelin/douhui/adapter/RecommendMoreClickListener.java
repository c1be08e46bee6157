/*
 * Captures one Recommend at bind time and, on click, asks the adapter's fragment to open the group
 * list with that recommend's id and name.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.Recommend;

/**
 * 查看更多事件
 * 
 */
class RecommendMoreClickListener implements View.OnClickListener {
	private final Recommend recommend;
	final RecommendAdapter adapter;

	RecommendMoreClickListener(RecommendAdapter adapter, Recommend recommend) {
		this.adapter = adapter;
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.openGroupbyList(2,
				recommend.getRecommendId(), recommend.getName(), null);
	}

}
