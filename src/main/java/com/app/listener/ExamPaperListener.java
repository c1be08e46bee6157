package com.app.listener;

/**
 * Receives the paper (an ExamPaper or an InvestigatePaper) whose row was clicked.
 */
public interface ExamPaperListener {
	/**
	 * The paper arrives typed as Object, so a receiver tells an ExamPaper from an InvestigatePaper
	 * with instanceof.
	 */
	void onPaperSelected(Object paper);
}
