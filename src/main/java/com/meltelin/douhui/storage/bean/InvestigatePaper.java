/*
 * Maps a survey paper to the InvestigatePaper table. The columns hold its brief, launcher, time
 * window, participation count, bonus points, question count and state, and its questions are a
 * foreign collection of ExamQuestions. Two static queries list stored papers by the state column.
 * getQuestions converts the collection with transToList before returning it. save and delete hand
 * the object to BaseBean.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.Collection;
import java.util.List;

/**
 * 调查问卷实体
 */
@DatabaseTable(tableName = "InvestigatePaper")
public class InvestigatePaper extends BaseBean {

	@DatabaseField
	private int attendedNumCount;

	@DatabaseField
	private int bonuspoints;

	@DatabaseField
	private String brief;
	@DatabaseField
	private String deadLineTime;

	/**
	 * Primary key, read and written through getPaperId and setPaperId.
	 */
	@DatabaseField(id = true)
	private int investigatePaperId;

	@DatabaseField
	private String launchDep;

	@DatabaseField
	private String launchUser;

	@DatabaseField
	private String name;

	// 问题数
	@DatabaseField
	private int questionCount;

	@DatabaseField
	private String startTime;

	/**
	 * Only the values 0 and 2 have named constants here, and both static list queries filter on
	 * this column.
	 */
	@DatabaseField
	private int state;
	/**
	 * Filled by ORMLite from ExamQuestions rows whose investigatePager column holds this paper's
	 * id.
	 */
	@ForeignCollectionField
	private transient Collection<ExamQuestions> questions;
	public static final transient int STATE_NOTSTATR = 0;
	public static final transient int STATE_END = 2;

	@Override
	public void delete() {
		deleteObject(this);
	}

	public int getAttendedNumCount() {
		return attendedNumCount;
	}

	public int getBonuspoints() {
		return bonuspoints;
	}

	public String getBrief() {
		return brief;
	}

	public String getDeadLineTime() {
		return deadLineTime;
	}

	public String getLaunchDep() {
		return launchDep;
	}

	public String getLaunchUser() {
		return launchUser;
	}

	public String getName() {
		return name;
	}

	public int getPaperId() {
		return investigatePaperId;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	/**
	 * The field is replaced by transToList's result, which must be a List for the cast to succeed.
	 */
	public List<ExamQuestions> getQuestions() {
		questions = transToList(questions);
		return (List<ExamQuestions>) questions;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getState() {
		return state;
	}

	/**
	 * 查找本地数据库中所有结束的调查问卷
	 */
	public static List<InvestigatePaper> getEndInvestList() {
		// The column name "state" must match the field name, because ORMLite names columns after
		// fields by default. STATE_END is passed as the string "2".
		return findByColumnName(InvestigatePaper.class, "state", String.valueOf(STATE_END));
	}

	/**
	 * 查找本地数据库中所有进行中的调查问卷
	 */
	public static List<InvestigatePaper> getIngInvestList() {
		// Selects only rows whose state is STATE_NOTSTATR, passed as "0". No other state value is
		// included.
		return findByColumnName(InvestigatePaper.class, "state", String.valueOf(STATE_NOTSTATR));
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setAttendedNumCount(int attendedNumCount) {
		this.attendedNumCount = attendedNumCount;
	}

	public void setBonuspoints(int bonuspoints) {
		this.bonuspoints = bonuspoints;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setDeadLineTime(String deadLineTime) {
		this.deadLineTime = deadLineTime;
	}

	public void setLaunchDep(String launchDep) {
		this.launchDep = launchDep;
	}

	public void setLaunchUser(String launchUser) {
		this.launchUser = launchUser;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaperId(int paperId) {
		this.investigatePaperId = paperId;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public void setQuestions(List<ExamQuestions> questions) {
		this.questions = questions;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setState(int state) {
		this.state = state;
	}
}
