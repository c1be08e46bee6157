/*
 * Asks the hosting activity to confirm deletion of this listener's post, passing only its circle
 * id.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.CircleBean;

class CircleDeleteClickListener implements View.OnClickListener {

	final CircleListAdapter adapter;
	
	private final CircleBean bean;

	CircleDeleteClickListener(CircleListAdapter circlelistadapter, CircleBean circlebean) {
		super();
		this.adapter = circlelistadapter;
		this.bean = circlebean;
	}

	public void onClick(View view) {
		adapter.activity.confirmDeleteCircle(bean.getCircleId());
	}
}
