/*
 * Stores one sign-in record per row of the SignModel table through ORMLite, and offers static
 * queries that read those rows back by calendar day or month. Each query turns the 1-based
 * year/month/day it is given into a start and end in epoch seconds using the default Calendar. It
 * then asks the DAO from DatabaseHelper for rows whose mySignSeconds lies between those two
 * values, filtered on signType. The public per-type helpers delegate to the two type-filtered
 * queries, while two other queries instead leave out TYPE_LOGIN rows. save and delete hand the
 * instance itself to the BaseBean helpers.
 */
package com.meltelin.douhui.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.DatabaseHelper;
import com.meltelin.douhui.util.Logger;

import java.util.Calendar;
import java.util.List;

/**
 * 签到模型
 */
@DatabaseTable(tableName = "SignModel")
public class SignModel extends BaseBean {

	/**
	 * Values stored in signType and matched with eq or ne by the queries below; TYPE_LOGIN rows
	 * are exactly the ones the "not login" queries exclude.
	 */
	public static final transient int TYPE_MEETING = 1;// 会议签到
	public static final transient int TYPE_OUTER = 2;// 外出签到
	public static final transient int TYPE_LOGIN = 3;// 上下班签到

	/**
	 * Primary key of the table; it is not marked generatedId, so the value passed to setSignId is
	 * the key.
	 */
	@DatabaseField(id = true)
	private int signId;
	@DatabaseField
	private String title;// 标题（可空）
	@DatabaseField
	private String address;// 地点（可空）
	/**
	 * 我去签到的时候输入的地址
	 */
	@DatabaseField
	private String myAdress;// 我签到的地点（可空）

	/**
	 * Held as strings, unlike mySignSeconds which is a long; none of the queries here filter on
	 * these two columns.
	 */
	@DatabaseField
	private String requireSignStartSeconds;// 签到开始时刻
	@DatabaseField
	private String requireSignDeadSeconds;// 签到结束时刻
	@DatabaseField
	private float requireSignLatitue;// 签到维度
	@DatabaseField
	private float requireSignLongtitue;// 签到经度

	@DatabaseField
	private float mySignLatitue;// 我签到维度
	@DatabaseField
	private float mySignLongtitue;// 我签到经度
	/**
	 * Epoch seconds, not milliseconds: every query in this class filters on this column against
	 * ranges built from Calendar.getTimeInMillis() / 1000, so values written here must use the
	 * same unit.
	 */
	@DatabaseField
	private long mySignSeconds;// 我签到时间
	@DatabaseField
	private boolean isSigned;// 是否签到
	@DatabaseField
	private int signType;// 签到类型，定义三种：1=会议签到，2=外出签到，3上下班签到
	@DatabaseField
	private String note;// 备注
	private String imgPaths;// 签到图片地址集合

	/**
	 * Type-filtered day query for TYPE_LOGIN rows, newest first.
	 */
	public static List<SignModel> getLocalLoginSignDayHistory(int year, int month, int day) {
		return SignModel.getLocalSignTypeDayHistory(year, month, day, TYPE_LOGIN);
	}

	public static List<SignModel> getLocalMyLoginSignMonthHistory(int year, int month) {
		return SignModel.getLocalMySignTypeMonthHistory(year, month, TYPE_LOGIN);
	}

	/**
	 * 当月没有上下班签到的
	 * 
	 * @return
	 */
	public static List<SignModel> getLocalMyNotLoginSignMonthHistory(int year, int month) {
		long startTime;
		long endTime;
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, 1, 0, 0, 0);
		// Dividing by 1000 gives seconds and drops the millisecond field, which set() leaves at
		// whatever the current time had.
		startTime = cal.getTimeInMillis() / 1000;
		// Calendar months are 0-based, so month - 1 is the requested month and month is the next
		// one. When month is 12, the end instead moves to January 1 of year + 1. Example: month =
		// 12 gives Calendar month 11, day 1 at 00:00:00 as start and January 1 of the following
		// year at 00:00:00 as end.
		if (month > 11) {
			cal.set(year + 1, 0, 1, 0, 0, 0);
		} else {
			cal.set(year, month, 1, 0, 0, 0);
		}
		endTime = cal.getTimeInMillis() / 1000;
		List<SignModel> signLogs = null;
		try {
			Dao<SignModel, Integer> userDao = DatabaseHelper.getInstance().getDao(SignModel.class);
			QueryBuilder<SignModel, Integer> queryBuilder = userDao.queryBuilder();
			// ne and between are joined by and(), so both conditions must hold; between includes
			// both ends. No orderBy is set, so rows come back in the database's own order.
			Where<SignModel, Integer> where = queryBuilder.where();
			where.ne("signType", TYPE_LOGIN);
			where.and();
			where.between("mySignSeconds", startTime, endTime);
			PreparedQuery<SignModel> preparedQuery = queryBuilder.prepare();
			signLogs = userDao.query(preparedQuery);
		} catch (Exception e) {
			Logger.log("BaseBaen findByColumnName exception:" + e.toString());
		}
		// Null if anything in the try block threw; otherwise the DAO's result list.
		return signLogs;
	}

	public static List<SignModel> getLocalMyOuterSignMonthHistory(int year, int month) {
		return SignModel.getLocalMySignTypeMonthHistory(year, month, TYPE_OUTER);
	}

	public static List<SignModel> getLocalMySignDayHistory(int year, int month, int day) {
		Logger.log("getLocalMySignDayHistory year:" + year + " month:" + month + " day:" + day);
		long startTime;
		long endTime;
		// The day window runs from 00:00:00 to 23:59:59 in the default time zone. Unlike the month
		// queries, the end here lies inside the same day.
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day, 0, 0, 0);
		startTime = cal.getTimeInMillis() / 1000;
		cal.set(year, month - 1, day, 23, 59, 59);
		endTime = cal.getTimeInMillis() / 1000;
		List<SignModel> signLogs = null;
		try {
			Dao<SignModel, Integer> userDao = DatabaseHelper.getInstance().getDao(SignModel.class);
			QueryBuilder<SignModel, Integer> queryBuilder = userDao.queryBuilder();
			// Descending on mySignSeconds, so the latest sign-in comes first.
			queryBuilder.orderBy("mySignSeconds", false);
			Where<SignModel, Integer> where = queryBuilder.where();
			where.ne("signType", TYPE_LOGIN);
			where.and();
			where.between("mySignSeconds", startTime, endTime);
			PreparedQuery<SignModel> preparedQuery = queryBuilder.prepare();
			signLogs = userDao.query(preparedQuery);
		} catch (Exception e) {
			Logger.log("BaseBaen findByColumnName exception:" + e.toString());
		}
		return signLogs;
	}

	/**
	 * 查找指定月份我的某类签到历史
	 */
	private static List<SignModel> getLocalMySignTypeMonthHistory(int year, int month, int signType) {
		// Same month window as getLocalMyNotLoginSignMonthHistory, but keeps only rows whose
		// signType equals the argument; unordered, and null if the query throws.
		List<SignModel> signLogs = null;
		long startTime;
		long endTime;
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, 1, 0, 0, 0);
		startTime = cal.getTimeInMillis() / 1000;
		if (month > 11) {
			cal.set(year + 1, 0, 1, 0, 0, 0);
		} else {
			cal.set(year, month, 1, 0, 0, 0);
		}
		endTime = cal.getTimeInMillis() / 1000;
		try {
			Dao<SignModel, Integer> userDao = DatabaseHelper.getInstance().getDao(SignModel.class);
			QueryBuilder<SignModel, Integer> queryBuilder = userDao.queryBuilder();
			Where<SignModel, Integer> where = queryBuilder.where();
			where.eq("signType", signType);
			where.and();
			where.between("mySignSeconds", startTime, endTime);
			PreparedQuery<SignModel> preparedQuery = queryBuilder.prepare();
			signLogs = userDao.query(preparedQuery);
		} catch (Exception e) {
			Logger.log("BaseBaen getLocalMySignTypeMonthHistory exception:" + e.toString());
		}
		return signLogs;
	}

	public static List<SignModel> getLocalOuterSignDayHistory(int year, int month, int day) {
		return SignModel.getLocalSignTypeDayHistory(year, month, day, TYPE_OUTER);
	}

	/**
	 * Shared by the per-type day helpers: eq on the given type plus the 00:00:00–23:59:59 window,
	 * newest first; null when the query throws.
	 */
	public static List<SignModel> getLocalSignTypeDayHistory(int year, int month, int day, int type) {
		long startTime;
		long endTime;
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day, 0, 0, 0);
		startTime = cal.getTimeInMillis() / 1000;
		cal.set(year, month - 1, day, 23, 59, 59);
		endTime = cal.getTimeInMillis() / 1000;
		List<SignModel> signLogs = null;
		try {
			Dao<SignModel, Integer> userDao = DatabaseHelper.getInstance().getDao(SignModel.class);
			QueryBuilder<SignModel, Integer> queryBuilder = userDao.queryBuilder();
			queryBuilder.orderBy("mySignSeconds", false);
			Where<SignModel, Integer> where = queryBuilder.where();
			where.eq("signType", type);
			where.and();
			where.between("mySignSeconds", startTime, endTime);
			PreparedQuery<SignModel> preparedQuery = queryBuilder.prepare();
			signLogs = userDao.query(preparedQuery);
		} catch (Exception e) {
			Logger.log("BaseBaen findByColumnName exception:" + e.toString());
		}
		return signLogs;
	}

	@Override
	public void delete() {
		// Passes this instance to BaseBean.deleteObject; save below does the same through
		// saveObject.
		super.deleteObject(this);
	}

	public String getAddress() {
		return address;
	}

	public String getImgPaths() {
		return imgPaths;
	}

	public String getMyAdress() {
		return myAdress;
	}

	public float getMySignLatitue() {
		return mySignLatitue;
	}

	public float getMySignLongtitue() {
		return mySignLongtitue;
	}

	public long getMySignSeconds() {
		return mySignSeconds;
	}

	public String getNote() {
		return note;
	}

	public String getRequireSignDeadSeconds() {
		return requireSignDeadSeconds;
	}

	public float getRequireSignLatitue() {
		return requireSignLatitue;
	}

	public float getRequireSignLongtitue() {
		return requireSignLongtitue;
	}

	public String getRequireSignStartSeconds() {
		return requireSignStartSeconds;
	}

	public int getSignId() {
		return signId;
	}

	public int getSignType() {
		return signType;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSigned() {
		return isSigned;
	}

	@Override
	public void save() {
		super.saveObject(this);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setImgPaths(String imgPaths) {
		this.imgPaths = imgPaths;
	}

	/**
	 * Writes the myAdress field; this setter's name spells address differently from the getter
	 * getMyAdress.
	 */
	public void setMyAddress(String myAddress) {
		myAdress = myAddress;
	}

	public void setMySignLatitue(float mySignLatitue) {
		this.mySignLatitue = mySignLatitue;
	}

	public void setMySignLongtitue(float mySignLongtitue) {
		this.mySignLongtitue = mySignLongtitue;
	}

	public void setMySignSeconds(long mySignSeconds) {
		this.mySignSeconds = mySignSeconds;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRequireSignDeadSeconds(String requireSignDeadSeconds) {
		this.requireSignDeadSeconds = requireSignDeadSeconds;
	}

	public void setRequireSignLatitue(float requireSignLatitue) {
		this.requireSignLatitue = requireSignLatitue;
	}

	public void setRequireSignLongtitue(float requireSignLongtitue) {
		this.requireSignLongtitue = requireSignLongtitue;
	}

	public void setRequireSignStartSeconds(String requireSignStartSeconds) {
		this.requireSignStartSeconds = requireSignStartSeconds;
	}

	public void setSignId(int signId) {
		this.signId = signId;
	}

	public void setSigned(boolean isSigned) {
		this.isSigned = isSigned;
	}

	public void setSignType(int signType) {
		this.signType = signType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
