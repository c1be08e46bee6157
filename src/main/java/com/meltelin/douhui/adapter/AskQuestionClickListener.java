package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.AskQuestion;

/**
 * Passes the question's id to the adapter's activity on tap.
 */
class AskQuestionClickListener implements View.OnClickListener {

    final QuestionListAdapter adapter;
    private final AskQuestion askQuestion;

    AskQuestionClickListener(QuestionListAdapter adapter, AskQuestion askQuestion) {
        this.adapter = adapter;
        this.askQuestion = askQuestion;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onQuestionClick(askQuestion.getAskQuestionId());
    }
}
