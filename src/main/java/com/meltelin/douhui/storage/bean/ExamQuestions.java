/*
 * Maps one question to the ExamQuestions table. A row stores the question text, up to five option
 * texts, the correct answer and explanation, the user's answer and score, and a numeric type code.
 * Each row may reference an ExamPaper and an InvestigatePaper through foreign columns, and those
 * columns are what fill the papers' question collections. save and delete hand the object to
 * BaseBean.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

/**
 * 试题实体
 */
@DatabaseTable(tableName = "ExamQuestions")
public class ExamQuestions extends BaseBean {

	/**
	 * Primary key. One table holds questions for both paper kinds, so equal ids coming from the
	 * two kinds map to a single row.
	 */
	@DatabaseField(id = true)
	private int QuestionId;

	@DatabaseField
	private String Answer;

	@DatabaseField
	private String Explain;

	@DatabaseField
	private String MyAnswer;

	@DatabaseField
	private int MyScore;

	@DatabaseField
	private String OptionFive;

	@DatabaseField
	private String OptionFour;

	@DatabaseField
	private String OptionOne;

	@DatabaseField
	private String OptionThree;

	@DatabaseField
	private String OptionTwo;

	@DatabaseField
	private String Question;

	/**
	 * Holds one of the TYPE_ codes below (11 to 14) and is read and written through getTypeId and
	 * setTypeId.
	 */
	@DatabaseField
	private int QuestionType;

	@DatabaseField
	private int Score;

	/**
	 * Codes for QuestionType. setTypeId does not check a value against them.
	 */
	public static final transient int TYPE_SINGLE = 11;// 单选
	public static final transient int TYPE_MUL = 12;// 多选
	public static final transient int TYPE_JUDGE = 13;// 判断
	public static final transient int TYPE_EASSY = 14;// 论述

	/**
	 * Foreign column holding the owning ExamPaper's id. foreignAutoRefresh loads that paper
	 * whenever the question is read. foreignAutoCreate inserts the paper first if its id is still
	 * 0 when the question is created.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient ExamPaper examPager;

	/**
	 * Same arrangement for the InvestigatePaper side; that paper's questions collection is filled
	 * from this column.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private transient InvestigatePaper investigatePager;

	@Override
	public void delete() {
		deleteObject(this);
	}

	public String getAnswer() {
		return Answer;
	}

	public String getExplain() {
		return Explain;
	}

	public String getMyAnswer() {
		return MyAnswer;
	}

	public int getMyScore() {
		return MyScore;
	}

	public String getOptionFive() {
		return OptionFive;
	}

	public String getOptionFour() {
		return OptionFour;
	}

	public String getOptionOne() {
		return OptionOne;
	}

	public String getOptionThree() {
		return OptionThree;
	}

	public String getOptionTwo() {
		return OptionTwo;
	}

	public String getQuestion() {
		return Question;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public int getScore() {
		return Score;
	}

	public int getTypeId() {
		return QuestionType;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public void setExplain(String explain) {
		Explain = explain;
	}

	public void setMyAnswer(String myAnswer) {
		MyAnswer = myAnswer;
	}

	public void setMyScore(int myScore) {
		MyScore = myScore;
	}

	public void setOptionFive(String optionFive) {
		OptionFive = optionFive;
	}

	public void setOptionFour(String optionFour) {
		OptionFour = optionFour;
	}

	public void setOptionOne(String optionOne) {
		OptionOne = optionOne;
	}

	public void setOptionThree(String optionThree) {
		OptionThree = optionThree;
	}

	public void setOptionTwo(String optionTwo) {
		OptionTwo = optionTwo;
	}

	public void setQuestion(String question) {
		Question = question;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setScore(int score) {
		Score = score;
	}

	public void setTypeId(int typeId) {
		this.QuestionType = typeId;
	}

}
