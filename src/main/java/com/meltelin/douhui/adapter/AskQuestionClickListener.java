package com.meltelin.douhui.adapter;

import android.view.View;

import com.meltelin.douhui.storage.bean.AskQuestion;

/**
 * Asks the activity to confirm deleting the tapped question, by its id.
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
        adapter.activity.confirmDelete(askQuestion.getAskQuestionId());
    }
}
