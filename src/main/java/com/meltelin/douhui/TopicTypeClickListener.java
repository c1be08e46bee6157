/*
 * Tracks the chosen topic type: a click stores the type id and moves the selected background from
 * the cell tapped before, held in anchorView, to the tapped one.
 */
package com.meltelin.douhui;

import android.view.View;
import android.widget.AdapterView;

import com.meltelin.douhui.storage.bean.CommonType;

class TopicTypeClickListener implements AdapterView.OnItemClickListener {
	final TopicNewActivity activity;

	TopicTypeClickListener(TopicNewActivity topicnewactivity) {
		super();
		this.activity = topicnewactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		if (i >= 0) {
			CommonType commontype = activity.typeAdapter.getType(i);
			if (commontype != null) {
				// Tapping the type that is already selected returns early, so the backgrounds stay
				// as they are.
				if (activity.typeId != null
						&& activity.typeId.equals(commontype.getTypeId())) {
					return;
				}
				activity.typeId = commontype.getTypeId();
			}
			if (view != null) {
				view.setBackgroundResource(0x7f020073);
			}
			if (activity.anchorView != null) {
				activity.anchorView.setBackgroundResource(0x7f020074);
			}
			activity.anchorView = view;
		}
	}
}
