package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one live row; field names do not match what they show, so go by the comments.
 * Cached row views for LiveAdapter, kept in the row's tag between getView calls.
 */
class LiveViewHolder {
	// 直播图片
	ImageView avatarImage;
	// 创建者
	TextView titleText;
	// 直播标题
	TextView startTimeText;
	TextView createTimeText;
	// 开始时间
	TextView statusText;
	// 开始时间
	TextView countText;
	// 直播状图标识
	ImageView iconImage;
	
	final LiveAdapter adapter;
	
	LiveViewHolder(LiveAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
