/*
 * Feeds the topic list screen: it holds topics, supports replacing, appending and removing by id,
 * and binds each topic to a row with type tag, time, pin state, emoji-parsed title, publisher
 * badge, avatar, reply count and follow or delete controls. Ownership is decided by comparing the
 * publisher's phone number with the user fetched from NetController at construction. Row taps,
 * long presses and the delete button call back into TopicListActivity.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.TopicListActivity;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.TopicBean;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

/**
 * 话题列表
 */
public class TopicListAdapter extends BaseAdapter {

	private List<TopicBean> topics;
	TopicListActivity activity;
	private LayoutInflater inflater;
	/**
	 * Read once in the constructor, so a later login change is not seen here;
	 * TopicLongClickListener reads it too.
	 */
	LoginUser currentUser;
	public TopicListAdapter(TopicListActivity activity,LayoutInflater inflater){
		this.inflater = inflater;
		this.activity = activity;
		currentUser = NetController.getInstance().getUser();
	}
	
	/**
	 * Returns null for any out-of-range position, including when no list is set, rather than
	 * throwing.
	 */
	public TopicBean getTopic(int position){
		if(position > -1 && position < getCount()){
			return topics.get(position);
		}
		return null;
	}
	
	public void setTopics(List<TopicBean> _topics){
		topics = _topics;
	}
	
	/**
	 * Removes the first topic with a matching id and refreshes the list; returns false for an
	 * empty id, no list, or no match.
	 */
	public boolean removeTopic(String id){
		if(TextUtils.isEmpty(id)||topics==null){
			return false;	
		}
		for(TopicBean topic:topics){
			if(id.equals(topic.getTopicId())){
				// Returning right after the removal ends the for-each before its iterator can see
				// the changed list.
				topics.remove(topic);
				notifyDataSetChanged();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Appends to the current list; if none is set, the given list itself becomes the store and is
	 * changed by later calls. Does not notify the view.
	 */
	public void addTopics(List<TopicBean> newTopics){
		if(topics!=null){
			topics.addAll(newTopics);
		}else{
			topics = newTopics;
		}
	}
	
	@Override
	public int getCount() {
		return topics==null?0:topics.size();
	}

	@Override
	public Object getItem(int position) {
		return getTopic(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.dhc_topic_listview_item, parent, false);
			holder = new TopicViewHolder(this);
			holder.publishTimeView = (TextView) convertView.findViewById(R.id.publishTime);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.topicTypeView = (TextView) convertView.findViewById(R.id.topic_tag);
			holder.topIndexContainer = (RelativeLayout) convertView.findViewById(R.id.containerTopIndex);
			holder.publisherNameView = (TextView) convertView.findViewById(R.id.publiserName);
			holder.nameInitialView = (TextView) convertView.findViewById(R.id.nickName);
			holder.followStateView = (TextView) convertView.findViewById(R.id.fellowTag);
			holder.headView = (ContactHeadLayout) convertView.findViewById(R.id.sim_User_head);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.commentCount);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.icon);
			holder.deleteView = (TextView)convertView. findViewById(R.id.del_item);
			
			convertView.setTag(holder);
		}else{
			holder = (TopicViewHolder) convertView.getTag();
		}
		
		TopicBean topic = getTopic(position);
		if(topic != null ){
			
			String typeStr = topic.getTopicTypes()==null?"":topic.getTopicTypes().getTypeName();
			if(TextUtils.isEmpty(typeStr)){
				holder.topicTypeView.setText("");
			}else{
				holder.topicTypeView.setText(typeStr);
			}
			
			if(TextUtils.isEmpty(topic.getPublishTime())){
				holder.publishTimeView.setText("时间未知");
			}else{
				holder.publishTimeView.setText(DateUtils2.formatPublishTime(topic.getPublishTime()));
			}
			
			// Any positive top index marks the topic as pinned and shows the pinned background.
			if(topic.getTopIndex()>0){
				holder.topIndexContainer.setVisibility(View.VISIBLE);
			}else{
				holder.topIndexContainer.setVisibility(View.GONE);
			}
			
			// Empty or null titles are set as they are; only non-empty ones go through the emoji
			// parser.
			if(TextUtils.isEmpty(topic.getTitle())){
				holder.titleView.setText(topic.getTitle());
			}else{
	 		CharSequence title = EmojiParser.parse(MyApplication.getInstance(),
							topic.getTitle());
			holder.titleView.setText(title);
			}
			String name = "";
		
			String avaterUrl = "";
			if(topic.getPublisherUser()!=null){
				name = topic.getPublisherUser().getRealName();
				avaterUrl = topic.getPublisherUser().getUserAvaterUrl();
			}
			holder.publisherNameView.setText(name);
			String badgeName;
			if(!TextUtils.isEmpty(name)){
				// Badge text is the last character of the publisher's name and its color derives
				// from that character, e.g. "abc" gives "c".
				badgeName = name.substring(name.length()-1, name.length());
				holder.nameInitialView.setText(badgeName);
				
				holder.headView.setBackgroupColor(CharacterParser.getColorIndexByLastChar(badgeName));
			}else{
				holder.nameInitialView.setText(name);
				holder.headView.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
			}
			
			if(!TextUtils.isEmpty(avaterUrl)){
				ImageController.loadHeadImage(avaterUrl, holder.avatarView, 120);
			}else{
				// Clearing the bitmap keeps a recycled row from showing another publisher's
				// avatar.
				holder.avatarView.setImageBitmap(null);
			}
			
			holder.commentCountView.setText(topic.getCommentCount()+"个回复");
			boolean isSelfPublish = false;
			// Own topic only when the user and both phone numbers exist and are equal; this
			// decides the delete button and the follow tag.
			if(currentUser!=null && currentUser.getTelNum() != null && topic.getPublisherUser() != null && currentUser.getTelNum().equals(topic.getPublisherUser().getTelNum())){
				 isSelfPublish = true;
				
			}
			
			holder.deleteView.setVisibility(isSelfPublish?View.VISIBLE:View.GONE);
			holder.deleteView.setOnClickListener(new TopicDeleteClickListener(this, topic));
			// Follow state is shown only for other users' topics.
			if(isSelfPublish){
				holder.followStateView.setVisibility(View.GONE);
			}else{
				holder.followStateView.setVisibility(View.VISIBLE);
				if(topic.isFollowed()){
					holder.followStateView.setText("已关注");
				}else{
					holder.followStateView.setText("未关注");
				}
			}
			
			// Fresh listeners per bind keep a recycled row acting on its current topic.
			convertView.setOnLongClickListener(new TopicLongClickListener(this, topic));
			convertView.setOnClickListener(new TopicItemClickListener(this, topic));
		}
		return convertView;
	}

}
