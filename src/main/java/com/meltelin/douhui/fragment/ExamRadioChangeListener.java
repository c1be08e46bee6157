/*
 * Sends every selection change in the radio group, including clearCheck and checks made in code,
 * to the fragment's saveAnswer.
 */
package com.meltelin.douhui.fragment;

import android.widget.RadioGroup;

class ExamRadioChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final ExamQuestionFragment fragment;

	ExamRadioChangeListener(ExamQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		fragment.saveAnswer(fragment.position);
	}
}
