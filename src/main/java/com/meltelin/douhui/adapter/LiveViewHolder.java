/*
 * Caches one live row's views plus the LiveAdapter passed in; the adapter fills them on bind and
 * toggles their visibility by display mode.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LiveViewHolder {
	// 直播图片
	ImageView coverImage;
	// 创建者
	TextView creatorText;
	// 直播标题
	TextView titleText;
	TextView createTimeText;
	// 开始时间
	TextView bookedTimeText;
	// 开始时间
	TextView startTimeText;
	// 直播状图标识
	ImageView liveBadge;
	
	final LiveAdapter adapter;
	
	LiveViewHolder(LiveAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
