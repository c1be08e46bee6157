/*
 * Holds the child views of one topic row, set once by TopicListAdapter when the row is inflated
 * and read back from the view tag when the row is reused; it also keeps its adapter.
 */
package com.meltelin.douhui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.view.ContactHeadLayout;

public class TopicViewHolder {
	    
	public TextView titleView;//标题
	public TextView publishTimeView;//时间
	public RelativeLayout topIndexContainer;//container-置顶时背景
	public TextView topicTypeView;//话题类型
	public TextView publisherNameView;//发布人名称
	public TextView nameInitialView;//昵称简称
	public TextView followStateView;//关注状态
	public TextView commentCountView;//回复数
	public ImageView avatarView;//头像
	public TextView deleteView;//删除话题
	public ContactHeadLayout headView;//联系人头像
	final TopicListAdapter adapter;
	public TopicViewHolder(TopicListAdapter _adapter) {
		adapter = _adapter;
	}
}
