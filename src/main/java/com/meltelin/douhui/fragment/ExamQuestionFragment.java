/*
 * Shows one exam or survey question, taken from the hosting ExamDetailActivity at a fixed
 * position, and writes the user's input back into that question object. onCreateView binds the
 * views and routes the radio group, the five checkboxes and the text input to saveAnswer.
 * onActivityCreated then draws the question with showQuestion, makes the options clickable only
 * while the activity timer runs, and loads survey result charts. saveAnswer turns the current
 * widget state into an answer string and, when a reference answer exists, sets the score to full
 * or zero. Restoring a saved answer checks widgets in code, which fires the same listeners, so
 * saveAnswer also runs while a question is being drawn.
 */
package com.meltelin.douhui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltelin.douhui.ExamDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.InvestigatePaperResultModel;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.storage.bean.InvestigatePaper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.view.PieChartView;

public class ExamQuestionFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Index of this question in the activity. It is package-visible because
	 * ExamRadioChangeListener and ExamResultResponseListener read it, and onCreateView reloads it
	 * from the arguments.
	 */
	int position = 0;
	private TextView questionText;
	private RadioGroup choiceGroup;
	private LinearLayout multiChoiceLayout;
	private RadioButton optionARadio;
	private RadioButton optionBRadio;
	private RadioButton optionCRadio;
	private RadioButton optionDRadio;
	private RadioButton optionERadio;
	private EditText answerInput;
	private TextView analysisText;
	private LinearLayout pieChartContainer;
	/**
	 * Package-visible so ExamResultResponseListener can draw a result that arrives after the
	 * request.
	 */
	PieChartView pieChart;

	private CheckBox optionACheckBox;
	private CheckBox optionBCheckBox;
	private CheckBox optionCCheckBox;
	private CheckBox optionDCheckBox;
	private CheckBox optionECheckBox;

	/**
	 * Set in onActivityCreated before loadInvestigateResult uses it for the network check and the
	 * access token.
	 */
	private MyApplication app;

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Android recreates fragments through the no-argument constructor, so position is also kept in
	 * the arguments, which onCreateView reads back.
	 */
	public ExamQuestionFragment() {
	}

	public ExamQuestionFragment(int position) {
		super();
		this.position = position;
		Bundle arguments = new Bundle();
		arguments.putInt("position", position);
		setArguments(arguments);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any checkbox toggle re-saves the whole question, not just the box that changed. This
		// includes toggles made in code by showMultiChoice.
		saveAnswer(position);
	}

	/**
	 * The index argument only appears in the log line; the question itself is fetched with the
	 * position field.
	 */
	void saveAnswer(int index) {
		ExamDetailActivity activity = (ExamDetailActivity) getActivity();
		if (activity == null) {
			Logger.logToFile("saveCurrentMyAnswer ExamFragment getActivity is null....");
			return;
		}
		// exam type 0 is a scored exam, otherwise an investigation
		if (activity.getExamType() == 0) {
			ExamPaper examPaper = activity.getExamPaper();
			if (examPaper == null) {
				Logger.logToFile("saveCurrentMyAnswer ExamFragment ExamQuestionClassic is null....");
				return;
			}
			// A scored exam accepts edits only while its state is 0, unless the activity allows a
			// retake.
			if (examPaper.getState() != 0 && !activity.isCanRetake()) {
				return;
			}
		} else {
			InvestigatePaper investigatePaper = activity.getInvestigatePaper();
			if (investigatePaper == null) {
				return;
			}
			// A survey accepts edits only while its state is 0, with no retake exception.
			if (investigatePaper.getState() != 0) {
				return;
			}
		}

		ExamQuestions question = activity.getQuestion(position);
		if (question == null) {
			Logger.logToFile("saveCurrentMyAnswer ExamFragment ExamQuestions is null....");
			return;
		}

		// question types: 11 single choice, 12 multiple choice, 13 true/false, otherwise short answer
		if (question.getTypeId() == 11) {
			// Radio ids A to E become "1" to "5". When nothing is checked, for example after
			// clearCheck, the answer becomes "".
			if (choiceGroup.getCheckedRadioButtonId() == R.id.radioA) {
				question.setMyAnswer("1");
			} else if (choiceGroup.getCheckedRadioButtonId() == R.id.radioB) {
				question.setMyAnswer("2");
			} else if (choiceGroup.getCheckedRadioButtonId() == R.id.radioC) {
				question.setMyAnswer("3");
			} else if (choiceGroup.getCheckedRadioButtonId() == R.id.radioD) {
				question.setMyAnswer("4");
			} else if (choiceGroup.getCheckedRadioButtonId() == R.id.radioE) {
				question.setMyAnswer("5");
			} else {
				question.setMyAnswer("");
			}
			Logger.log("TypeSingle myAnswer:" + question.getMyAnswer());
		} else if (question.getTypeId() == 13) {
			// True/false stores A as "0" and B as "1", which matches the wrong/correct labels that
			// showSingleChoice puts on A and B.
			if (choiceGroup.getCheckedRadioButtonId() == R.id.radioA) {
				question.setMyAnswer("0");
			} else if (choiceGroup.getCheckedRadioButtonId() == R.id.radioB) {
				question.setMyAnswer("1");
			} else {
				question.setMyAnswer("");
			}
		} else if (question.getTypeId() == 12) {
			// Appends "n_" for each checked box in A-to-E order, then drops the trailing
			// underscore. For example, A and C checked gives "1_3_" and then "1_3", whatever order
			// they were clicked in, so the result can be compared with equals.
			String answer = "";
			if (optionACheckBox.isChecked())
				answer += "1_";
			if (optionBCheckBox.isChecked())
				answer += "2_";
			if (optionCCheckBox.isChecked())
				answer += "3_";
			if (optionDCheckBox.isChecked())
				answer += "4_";
			if (optionECheckBox.isChecked())
				answer += "5_";
			if (TextUtils.isEmpty(answer))
				question.setMyAnswer("");
			else
				question.setMyAnswer(answer.substring(0, answer.length() - 1));
		} else {
			// Short answers are stored exactly as typed, with no trimming.
			String answer = answerInput.getText().toString();
			question.setMyAnswer(answer);
		}
		// Scoring needs a non-empty reference answer and compares whole strings. "1_3" against
		// "1_3" earns getScore(), while "1" against "1_3" earns 0. Without a reference answer the
		// stored score is left as it was.
		if (!TextUtils.isEmpty(question.getAnswer())){
			if(question.getAnswer().equals(question.getMyAnswer()))
				question.setMyScore(question.getScore());
			else 
				question.setMyScore(0);
		}
		Logger.log("Index:" + index + " saveCurrentMyAnswer:" + question.getMyAnswer());
	}

	/**
	 * The saved text is restored only when no retake is allowed. setText fires afterTextChanged,
	 * so the same text is saved back straight away.
	 */
	private void showShortAnswer(ExamQuestions question) {
		choiceGroup.setVisibility(View.GONE);
		multiChoiceLayout.setVisibility(View.GONE);
		answerInput.setVisibility(View.VISIBLE);
		ExamDetailActivity activity = (ExamDetailActivity) getActivity();
		if (activity == null || !activity.isCanRetake()) {
			answerInput.setText(question.getMyAnswer());
		}
	}

	/**
	 * Builds the title from a type tag, for example single choice, multiple choice, true/false or
	 * short answer. The score in parentheses is added only for scored exams. Each branch shows the
	 * matching input widget and then the answer analysis.
	 */
	private void showQuestion() {
		ExamDetailActivity activity = (ExamDetailActivity) getActivity();
		if (activity == null) {
			return;
		}
		ExamQuestions question = activity.getQuestion(position);
		if (question == null) {
			return;
		}
		String questionTitle = "";
		boolean isClassic = activity.getExamType() == 0;
		if (question.getTypeId() == 11) {
			questionTitle = "[单选题] " + question.getQuestion() + (isClassic ? "(" + question.getScore() + "分)" : "");
			showSingleChoice(question);
			showAnswerResult(question);
		} else if (question.getTypeId() == 12) {
			questionTitle = "[多选题] " + question.getQuestion() + (isClassic ? "(" + question.getScore() + "分)" : "");
			showMultiChoice(question);
			showAnswerResult(question);
		} else if (question.getTypeId() == 13) {
			questionTitle = "[判断题] " + question.getQuestion() + (isClassic ? "(" + question.getScore() + "分)" : "");
			showSingleChoice(question);
			showAnswerResult(question);
		} else {
			questionTitle = "[简答题] " + question.getQuestion() + (isClassic ? "(" + question.getScore() + "分)" : "");
			showShortAnswer(question);
			showAnswerResult(question);
		}

		// Any explanation goes on its own line below the question text.
		if (!TextUtils.isEmpty(question.getExplain())) {
			questionTitle += "\n" + question.getExplain();
		}

		questionText.setText(questionTitle);
	}

	/**
	 * Hides each checkbox whose option text is empty and clears all five boxes. When no retake is
	 * allowed, it then re-checks the boxes from the saved answer.
	 */
	private void showMultiChoice(ExamQuestions question) {
		ExamDetailActivity activity = (ExamDetailActivity) ExamQuestionFragment.this.getActivity();
		choiceGroup.setVisibility(View.GONE);
		multiChoiceLayout.setVisibility(View.VISIBLE);
		answerInput.setVisibility(View.GONE);
		String optionA = question.getOptionOne();
		String optionB = question.getOptionTwo();
		String optionC = question.getOptionThree();
		String optionD = question.getOptionFour();
		String optionE = question.getOptionFive();
		if (TextUtils.isEmpty(optionA)) {
			optionACheckBox.setVisibility(View.GONE);
		} else {
			optionACheckBox.setText("A : " + optionA);
			optionACheckBox.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(optionB)) {
			optionBCheckBox.setVisibility(View.GONE);
		} else {
			optionBCheckBox.setText("B : " + optionB);
			optionBCheckBox.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(optionC)) {
			optionCCheckBox.setVisibility(View.GONE);
		} else {
			optionCCheckBox.setText("C : " + optionC);
			optionCCheckBox.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(optionD)) {
			optionDCheckBox.setVisibility(View.GONE);
		} else {
			optionDCheckBox.setText("D : " + optionD);
			optionDCheckBox.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(optionE)) {
			optionECheckBox.setVisibility(View.GONE);
		} else {
			optionECheckBox.setText("E : " + optionE);
			optionECheckBox.setVisibility(View.VISIBLE);
		}
		optionACheckBox.setChecked(false);
		optionBCheckBox.setChecked(false);
		optionCCheckBox.setChecked(false);
		optionDCheckBox.setChecked(false);
		optionECheckBox.setChecked(false);
		// checking a box saves the answer again, so restore from a copy taken first
		String myAnswer = question.getMyAnswer();
		if (activity == null || !activity.isCanRetake()) {
			if (!TextUtils.isEmpty(myAnswer)) {
				// Each digit is matched with contains, so "1_3" checks A and C. Every check saves
				// again from the boxes checked so far, so the stored answer passes through "1"
				// before it becomes "1_3".
				if (myAnswer.contains("1")) {
					optionACheckBox.setChecked(true);
				}
				if (myAnswer.contains("2")) {
					optionBCheckBox.setChecked(true);
				}
				if (myAnswer.contains("3")) {
					optionCCheckBox.setChecked(true);
				}
				if (myAnswer.contains("4")) {
					optionDCheckBox.setChecked(true);
				}
				if (myAnswer.contains("5")) {
					optionECheckBox.setChecked(true);
				}
			}
		}
	}

	/**
	 * Used for both single choice and true/false questions.
	 */
	private void showSingleChoice(ExamQuestions question) {

		ExamDetailActivity activity = (ExamDetailActivity) ExamQuestionFragment.this.getActivity();
		choiceGroup.setVisibility(View.VISIBLE);
		multiChoiceLayout.setVisibility(View.GONE);
		answerInput.setVisibility(View.GONE);
		String optionA = question.getOptionOne();
		String optionB = question.getOptionTwo();
		String optionC = question.getOptionThree();
		String optionD = question.getOptionFour();
		String optionE = question.getOptionFive();
		if (TextUtils.isEmpty(optionA)) {
			// For true/false, an empty option still gets a default label ("wrong" for A, "correct"
			// for B) and is not hidden.
			if (question.getTypeId() == 13) {
				optionARadio.setText("错误");
			} else
				optionARadio.setVisibility(View.GONE);
		} else {
			if (question.getTypeId() == 13) {
				// A true/false option whose text is "0" is labelled wrong; any other text is
				// labelled correct.
				optionARadio.setText("0".equals(optionA) ? "错误" : "正确");
			} else
				optionARadio.setText("A : " + optionA);
			optionARadio.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(optionB)) {
			if (question.getTypeId() == 13) {
				optionBRadio.setText("正确");
			} else
				optionBRadio.setVisibility(View.GONE);
		} else {
			if (question.getTypeId() == 13) {
				optionBRadio.setText("0".equals(optionB) ? "错误" : "正确");
			} else
				optionBRadio.setText("B : " + optionB);
			optionBRadio.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(optionC)) {
			optionCRadio.setVisibility(View.GONE);
		} else {
			optionCRadio.setText("C : " + optionC);
			optionCRadio.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(optionD)) {
			optionDRadio.setVisibility(View.GONE);
		} else {
			optionDRadio.setText("D : " + optionD);
			optionDRadio.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(optionE)) {
			optionERadio.setVisibility(View.GONE);
		} else {
			optionERadio.setText(" E: " + optionE);
			optionERadio.setVisibility(View.VISIBLE);
		}

		Logger.log("MyAnswer is :" + question.getMyAnswer() + " position:" + position);

		// Clears every option first so that nothing is left over from an earlier state. clearCheck
		// can fire the group listener and save an empty answer.
		optionARadio.setChecked(false);
		optionBRadio.setChecked(false);
		optionCRadio.setChecked(false);
		optionDRadio.setChecked(false);
		optionERadio.setChecked(false);
		choiceGroup.clearCheck();

		// The saved answer is restored only when no retake is allowed. Checking a radio fires the
		// group listener, which saves the same value back.
		if (activity == null || !activity.isCanRetake()) {
			if (!TextUtils.isEmpty(question.getMyAnswer())) {
				if (question.getTypeId() == 13) {
					if ("0".equals(question.getMyAnswer())) {
						optionARadio.setChecked(true);
					} else if ("1".equals(question.getMyAnswer())) {
						optionBRadio.setChecked(true);
					}
				} else {
					if ("1".equals(question.getMyAnswer())) {
						optionARadio.setChecked(true);
					} else if ("2".equals(question.getMyAnswer())) {
						optionBRadio.setChecked(true);
					} else if ("3".equals(question.getMyAnswer())) {
						optionCRadio.setChecked(true);
					} else if ("4".equals(question.getMyAnswer())) {
						optionDRadio.setChecked(true);
					} else if ("5".equals(question.getMyAnswer())) {
						optionERadio.setChecked(true);
					}
				}

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needs the arguments bundle that the position constructor sets.
		position = getArguments().getInt("position");
		final View view = inflater.inflate(R.layout.exam_question, container, false);
		pieChartContainer = (LinearLayout) view.findViewById(R.id.pichartContainer);
		pieChart = (PieChartView) view.findViewById(R.id.pichart);
		analysisText = (TextView) view.findViewById(R.id.analysis);
		questionText = (TextView) view.findViewById(R.id.questionTitle);
		choiceGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		optionARadio = (RadioButton) choiceGroup.findViewById(R.id.radioA);
		optionBRadio = (RadioButton) choiceGroup.findViewById(R.id.radioB);
		optionCRadio = (RadioButton) choiceGroup.findViewById(R.id.radioC);
		optionDRadio = (RadioButton) choiceGroup.findViewById(R.id.radioD);
		optionERadio = (RadioButton) choiceGroup.findViewById(R.id.radioE);
		answerInput = (EditText) view.findViewById(R.id.answerInput);
		// Saves on every edit, including the setText done by showShortAnswer.
		answerInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				saveAnswer(position);
			}
		});
		multiChoiceLayout = (LinearLayout) view.findViewById(R.id.multiChoiceLayout);
		optionACheckBox = (CheckBox) multiChoiceLayout.findViewById(R.id.checkBoxA);
		optionBCheckBox = (CheckBox) multiChoiceLayout.findViewById(R.id.checkBoxB);
		optionCCheckBox = (CheckBox) multiChoiceLayout.findViewById(R.id.checkBoxC);
		optionDCheckBox = (CheckBox) multiChoiceLayout.findViewById(R.id.checkBoxD);
		optionECheckBox = (CheckBox) multiChoiceLayout.findViewById(R.id.checkBoxE);
		// Radio changes go through ExamRadioChangeListener, while checkbox changes come to this
		// fragment's onCheckedChanged.
		choiceGroup.setOnCheckedChangeListener(new ExamRadioChangeListener(this));
		optionACheckBox.setOnCheckedChangeListener(this);
		optionBCheckBox.setOnCheckedChangeListener(this);
		optionCCheckBox.setOnCheckedChangeListener(this);
		optionDCheckBox.setOnCheckedChangeListener(this);
		optionECheckBox.setOnCheckedChangeListener(this);
		return view;
	}

	/**
	 * The analysis is shown only for a scored paper with state 2 and no retake; in every other
	 * case it is hidden. Type 14 shows the raw answer, and true/false shows whether the statement
	 * is true or false. Other types show the answer as letters.
	 */
	private void showAnswerResult(ExamQuestions question) {
		ExamDetailActivity activity = (ExamDetailActivity) ExamQuestionFragment.this.getActivity();
		if (activity == null) {
			return;
		}
		ExamPaper examPaper = activity.getExamPaper();
		if (examPaper == null) {
			return;
		}
		// state 2: the paper has been handed in
		if (examPaper.getState() == 2 && !activity.isCanRetake()) {
			analysisText.setVisibility(View.VISIBLE);
			String answerStr = question.getAnswer() == null ? "" : question.getAnswer();
			if (question.getTypeId() == 14) {
				analysisText.setText("本题答案为" + answerStr + "，本题得分:" + question.getMyScore() + "分");
			} else if (question.getTypeId() == 13) {
				if ("0".equals(answerStr)) {
					analysisText.setText("本题命题错误，本题得分:" + question.getMyScore() + "分");
				} else {
					analysisText.setText("本题命题正确，本题得分:" + question.getMyScore() + "分");
				}
			} else {
				// Replaces each digit with its letter. Multiple-choice answers also lose their
				// underscores, so "2_4" becomes "B_D" and then "BD".
				answerStr = answerStr.replace("1", "A").replace("2", "B").replace("3", "C").replace("4", "D")
						.replace("5", "E");
				if (question.getTypeId() == 12) {
					answerStr = answerStr.replace("_", "");
				}
				analysisText.setText("本题答案为" + answerStr + "，本题得分:" + question.getMyScore() + "分");
			}
		} else {
			analysisText.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs only for a survey (type 1) with state 2. It uses the result the activity has cached
	 * under the position string. Otherwise, if the network is up, it requests the result and
	 * ExamResultResponseListener draws it when it arrives. With no network the chart container
	 * stays visible but empty.
	 */
	public void loadInvestigateResult() {
		ExamDetailActivity activity = (ExamDetailActivity) ExamQuestionFragment.this.getActivity();
		if (activity.getExamType() == 1) {
			InvestigatePaper investigatePaper = activity.getInvestigatePaper();
			if (investigatePaper != null) {
				if (investigatePaper.getState() == 2) {
					ExamQuestions question = activity.getQuestion(position);
					if (question == null) {
						return;
					}
					pieChartContainer.setVisibility(View.VISIBLE);
					InvestigatePaperResultModel result = activity.getResult(String.valueOf(position));
					if (result == null) {
						if (NetworkUtil.isNetworkAvailable(app))
							NetController.getInstance().getInvestigatePagerResult(app.getLoginAccessToken(),
									investigatePaper.getPaperId(), question.getQuestionId(), String.valueOf(position),
									new ExamResultResponseListener(this, activity, question));
					} else {
						pieChart.setResult(result, question);
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Does nothing until onCreateView has bound the option views. The text input is not affected.
	 */
	public void setOptionsClickable(boolean clickable) {
		if(choiceGroup!=null){
			choiceGroup.setClickable(clickable);
			optionARadio.setClickable(clickable);
			optionBRadio.setClickable(clickable);
			optionCRadio.setClickable(clickable);
			optionDRadio.setClickable(clickable);
			optionERadio.setClickable(clickable);
			optionACheckBox.setClickable(clickable);
			optionBCheckBox.setClickable(clickable);
			optionCCheckBox.setClickable(clickable);
			optionDCheckBox.setClickable(clickable);
			optionECheckBox.setClickable(clickable);
		}
	}



	/**
	 * app must be set before loadInvestigateResult runs. showQuestion restores saved answers,
	 * which also fires saves, and then clickability follows the timer: options are clickable only
	 * while the timer runs.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ExamDetailActivity activity = (ExamDetailActivity) getActivity();
		app = (MyApplication) activity.getApplicationContext();
		boolean isTimerRunning = activity == null ? false : activity.isTimerRunning();
		showQuestion();
		setOptionsClickable(isTimerRunning);
		loadInvestigateResult();
	}
}
