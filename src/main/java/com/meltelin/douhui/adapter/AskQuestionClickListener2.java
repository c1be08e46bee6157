/*
 * Tap handler bound to one question row; on click it hands the stored question to the adapter's
 * activity, which opens its detail view.
 */
package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.AskQuestion;

class AskQuestionClickListener2 implements View.OnClickListener{

	final QuestionListAdapter adapter;
	private final AskQuestion question;
	
	AskQuestionClickListener2(QuestionListAdapter adapter,AskQuestion question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		adapter.activity. openAskQDetail(question);
	}

}
