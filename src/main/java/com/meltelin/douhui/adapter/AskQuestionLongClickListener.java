/*
 * Long-press handler for one question row that offers deletion only to the question's publisher,
 * matched by phone number against the adapter's logged-in user.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.AskQuestion;

class AskQuestionLongClickListener implements View.OnLongClickListener{
    final QuestionListAdapter adapter;
   

	private final AskQuestion  question;

	
	
	AskQuestionLongClickListener(QuestionListAdapter adapter,AskQuestion bean) {
		this.adapter = adapter;
		question = bean;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean isSelfPublish = false;
							if(adapter.loginUser.getTelNum() != null && question.getPublisherUser() != null && adapter.loginUser.getTelNum().equals(question.getPublisherUser().getTelNum())){
								 isSelfPublish = true;
								
							}
							if(isSelfPublish){
								adapter.activity.confirmDelete(question.getAskQuestionId());
							}
		// Returning true consumes the long press only when the delete prompt was shown; for other
		// users' questions the press stays unconsumed.
		return isSelfPublish;
	}
}
