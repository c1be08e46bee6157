/*
 * Maps one exam paper to the ExamPaper table through ORMLite. Its timing, attempt counts, scores
 * and state are columns, and its questions and related courses are foreign collections. save and
 * delete pass the object itself to BaseBean's saveObject and deleteObject. The two list getters
 * convert their collections with transToList before returning them. Column names default to the
 * field names, so renaming a field changes its column.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "ExamPaper")
public class ExamPaper extends BaseBean {
	@DatabaseField
	private String deadLineTime;
	@DatabaseField
	private String examStartTime;
	@DatabaseField
	private int examTime;
	@DatabaseField
	private int MaxCount;
	@DatabaseField
	private int maxExamTime;
	/**
	 * Primary key: rows are matched on this id, so two papers with an equal id map to the same
	 * row.
	 */
	@DatabaseField(id = true)
	private int ExamPaperId;
	@DatabaseField
	private String ExamPaperName;
	@DatabaseField
	private int OldCount;
	@DatabaseField
	private int passScore;
	@DatabaseField
	private int questionCount;
	@DatabaseField
	private int score;
	@DatabaseField
	private String startTime;
	@DatabaseField
	private int state;
	@DatabaseField
	private int totalScore;
	private boolean bCertificate;
	/**
	 * ORMLite fills this from ExamQuestions rows whose examPager column holds this paper's id.
	 */
	@ForeignCollectionField
	private Collection<ExamQuestions> questions;
	/**
	 * Filled the same way, from Course rows that refer to this paper.
	 */
	@ForeignCollectionField
	private Collection<Course> relatedCourse;
	/**
	 * Codes for the state column: 0 to 4 and 15. setState stores any int without checking it
	 * against them.
	 */
	public static final transient int STATE_EXAM_NOTSTATR = 0;
	public static final transient int STATE_EXAM_STARTING = 1;
	public static final transient int STATE_EXAM_END = 2;
	public static final transient int STATE_EXAM_OUTOFDATA = 3;
	public static final transient int STATE_EXAM_WAITFOR_CHECK = 4;
	public static final transient int STATE_EXAM_OTHER = 15;

	@Override
	public void delete() {
		deleteObject(this);
	}

	public String getDeadLineTime() {
		return deadLineTime;
	}

	public String getExamStartTime() {
		return examStartTime;
	}

	public int getExamTime() {
		return examTime;
	}

	public int getMaxCount() {
		return MaxCount;
	}

	public int getMaxExamTime() {
		return maxExamTime;
	}

	public String getName() {
		return ExamPaperName;
	}

	public int getOldCount() {
		return OldCount;
	}

	public int getPaperId() {
		return ExamPaperId;
	}

	public int getPassScore() {
		return passScore;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	/**
	 * Replaces the stored collection with transToList's result and then casts it, so transToList
	 * must return a List or the cast throws ClassCastException. Later calls pass the already
	 * converted list back through transToList.
	 */
	public List<ExamQuestions> getQuestions() {
		questions = transToList(questions);
		return (List<ExamQuestions>) questions;
	}

	/**
	 * Same conversion as getQuestions, applied to the related courses.
	 */
	public List<Course> getRelatedCourse() {
		relatedCourse = transToList(relatedCourse);
		return (List<Course>) relatedCourse;
	}

	public int getScore() {
		return score;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getState() {
		return state;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public boolean isbCertificate() {
		return bCertificate;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setDeadLineTime(String deadLineTime) {
		this.deadLineTime = deadLineTime;
	}

	public void setExamStartTime(String examStartTime) {
		this.examStartTime = examStartTime;
	}

	public void setExamTime(int examTime) {
		this.examTime = examTime;
	}

	public void setMaxCount(int maxCount) {
		MaxCount = maxCount;
	}

	public void setMaxExamTime(int maxExamTime) {
		this.maxExamTime = maxExamTime;
	}

	public void setName(String name) {
		this.ExamPaperName = name;
	}

	public void setOldCount(int oldCount) {
		OldCount = oldCount;
	}

	public void setPaperId(int paperId) {
		this.ExamPaperId = paperId;
	}

	public void setPassScore(int passScore) {
		this.passScore = passScore;

	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	/**
	 * Replaces the collection with a plain list, which getQuestions passes through transToList on
	 * its next call.
	 */
	public void setQuestions(List<ExamQuestions> questions) {
		this.questions = questions;
	}

	public void setRelatedCourse(List<Course> relatedCourse) {
		this.relatedCourse = relatedCourse;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public void setbCertificate(boolean bCertificate) {
		this.bCertificate = bCertificate;
	}

}
