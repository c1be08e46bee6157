/*
 * Backs a list of questions and renders each row: time, reward points, top indicator, emoji-parsed
 * title, publisher initial, avatar, reply count and accepted-answer icon. The login user is read
 * once at construction, and each bind compares its phone number with the publisher's to decide
 * whether the own-question view shows. setQuestions and appendQuestions do not refresh the list,
 * so callers must call notifyDataSetChanged afterwards. removeQuestion refreshes it itself.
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
import com.meltelin.douhui.storage.bean.AskQuestion;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.Iterator;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AskQuestion> questions;
	LoginUser loginUser;
	TopicListActivity activity;
	public QuestionListAdapter(TopicListActivity activity,LayoutInflater inflater) {
		this.inflater = inflater;
		// The user is captured only once, so a later change of login is not seen by this adapter.
		loginUser = NetController.getInstance().getUser();
		this.activity=activity;
 	}
	
	public AskQuestion getQuestion(int index) {
		// The bounds check uses getCount, so a null list or an out-of-range index yields null.
		return (index > -1 && index < getCount()) ? questions.get(index) : null;
	}
	
	public void setQuestions(List<AskQuestion> questions) {
		// The list reference is stored as given, and the view is not refreshed here.
		this.questions = questions;
	}
	
	public boolean removeQuestion(String questionId) {
		// Returns false for an empty id or no list. Otherwise the first question whose id matches
		// is removed and the list redrawn.
		if(TextUtils.isEmpty(questionId) || questions == null) return false;
		Iterator<AskQuestion> iterator = questions.iterator();
		while(iterator.hasNext()){
			AskQuestion question = iterator.next();
			if(questionId.equals(question.getAskQuestionId())){
				// The method returns right after removing, so the iterator is not advanced again
				// after the list changes.
				questions.remove(question);
				notifyDataSetChanged();
				return true;
			}
		}
		return false;
	}
	
	public void appendQuestions(List<AskQuestion> questions) {
		// With no list yet, the passed list itself becomes the backing list, and later appends add
		// to that same object.
		if(this.questions != null) {
			this.questions.addAll(questions);
		}else {
			this.questions = questions;
		}
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AskQuestionViewHolder vh = null;
		// A new row is inflated into the parent's layout params without being attached, and its
		// views are cached in a holder kept in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_contact, parent, false);
			vh = new AskQuestionViewHolder(this);
			vh.timeView =(TextView)convertView.findViewById(R.id.time);
			vh.titleView =(TextView)convertView.findViewById(R.id.title);
			vh.indicatorLayout =(RelativeLayout)convertView.findViewById(R.id.indicatorLayout);
			vh.typeView = (TextView) convertView.findViewById(R.id.typeName_tv);
			vh.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			vh.initialView = (TextView) convertView.findViewById(R.id.initial_tv);
			vh.headLayout = (ContactHeadLayout) convertView.findViewById(R.id.headLayout);
			vh.statusView = (TextView) convertView.findViewById(R.id.status_tv);
			vh.avatarView = (ImageView) convertView.findViewById(R.id.avatar_iv);
			vh.contentView = (TextView)convertView.findViewById(R.id.contentView);
			vh.answerCountView = (TextView)convertView.findViewById(R.id.answerCountView);
			vh.imageView1 =(ImageView) convertView.findViewById(R.id.imageView1);
			vh.imageView2 =(ImageView) convertView.findViewById(R.id.imageView2);
			convertView.setTag(vh);
		} else {
			vh = (AskQuestionViewHolder) convertView.getTag();
		}
		final AskQuestion question = getQuestion(position);
		if(question != null) {
			// A missing publish time shows the fixed placeholder text instead of a formatted time.
			if(TextUtils.isEmpty(question.getPublishTime())){
				vh.timeView.setText("时间未知");
       	       }else {
       	    	   vh.timeView.setText(DateUtils2.formatTime(question.getPublishTime()));	
       	       }
				// A positive reward shows the icon and the count, for example 5 shows "5".
				// Otherwise the icon is made invisible but keeps its space, and the text is
				// cleared.
				if(question.getRewaredPoints()>0){
					vh.imageView1.setVisibility(View.VISIBLE);
					vh.answerCountView.setVisibility(View.VISIBLE);
					vh.answerCountView.setText(question.getRewaredPoints()+"");	 
				}else{
				vh.imageView1.setVisibility(View.INVISIBLE);
				vh.answerCountView.setText("");
				}
				// A positive top index shows the indicator. Zero or below removes it from the
				// layout.
				if(question.getTopIndex()>0){
				vh.indicatorLayout.setVisibility(View.VISIBLE);
				}else{
				vh.indicatorLayout.setVisibility(View.GONE);
				}
				// An empty title is set as is, and only a non-empty title goes through the emoji
				// parser.
				if(TextUtils.isEmpty(question.getTitle())){
					vh.titleView.setText(question.getTitle());
				}else{
				vh.titleView.setText(
						EmojiParser.parse(MyApplication.getInstance(), question.getTitle()));
				}
				String publisherName = "";
				String headUrl = "";
				// The name and avatar stay empty strings when the question has no publisher user.
				if(question.getPublisherUser()!=null){
					publisherName=question.getPublisherUser().getRealName();
					headUrl=question.getPublisherUser().getUserAvaterUrl();
				}
				vh.typeView.setText(publisherName);
				String lastCharStr="";
				// The avatar letter is the last character of the name, so "ab" shows "b" and
				// colours by "b". An empty name shows nothing and colours by the empty string.
				if(!TextUtils.isEmpty(publisherName)){
					lastCharStr=publisherName.substring(publisherName.length()-1, publisherName.length());
					vh.nameView.setText(lastCharStr);
					vh.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastCharStr));
				}else {
					vh.nameView.setText(publisherName);
					vh.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(publisherName));
				}
				// Without a URL the bitmap is cleared so that a recycled row does not keep the
				// previous avatar.
				if(!TextUtils.isEmpty(headUrl)){
					 ImageController.loadHeadImage(headUrl, vh.avatarView, 120);
				}else {
					vh.avatarView.setImageBitmap(null);
				}
			
			// The reply count is written before the fixed suffix, so 3 comments shows "3个回复".
			vh.statusView.setText(String.valueOf(question.getCommentCount())+"个回复");
			vh.initialView.setText("");
			/**
			 * 显示adopt图标表示已经被采纳
			 */
			if(question.getAcceptAnswerCommentId()>0){
				vh.imageView2.setVisibility(View.VISIBLE);
			}else{
				vh.imageView2.setVisibility(View.GONE);
			}
			boolean isSelf = false;
			//判断是不是自己发的
			if(loginUser!=null&&loginUser.getTelNum()!=null&&question.getPublisherUser()!=null&&loginUser.getTelNum().equals(question.getPublisherUser().getTelNum())){
				// Both phone numbers must be present and equal. A missing login user, phone number
				// or publisher means the question is not the user's own.
				isSelf=true;
			}
			//只有自己发的问题才显示
			if(isSelf){
				// A visible contentView is the only thing that makes the listener attached below
				// reachable.
				vh.contentView.setVisibility(View.VISIBLE);
			}else {
				vh.contentView.setVisibility(View.GONE);
			}
			// All three listeners are rebuilt on every bind so that a recycled row acts on the
			// question it now shows.
			vh.contentView.setOnClickListener(new AskQuestionClickListener(this, question));
			convertView.setOnLongClickListener(new AskQuestionLongClickListener(this,question));
			convertView.setOnClickListener(new AskQuestionClickListener2(this, question));
		}
		// When getQuestion returns null, the row is returned without being rebound.
		return convertView;
	}
   


}
