/*
 * Maps a GadgetCost row through ORMLite, keyed by a database-generated id, with kind, type, place,
 * flag and cost columns all stored as text. getKindCode queries the table itself through the DAO
 * from the shared DatabaseHelper instance rather than through a BaseBean finder. count is held
 * only in memory and starts at 1 on every object.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.DatabaseHelper;
import com.meltelin.douhui.util.Logger;

import java.util.List;

@DatabaseTable(tableName = "GadgetCost")
public class GadgetCost extends BaseBean {
	/**
	 * generatedId has the database assign Id when a row is inserted, so a new object needs no id
	 * before it is saved.
	 */
	@DatabaseField(generatedId = true)
	private int Id;

	@DatabaseField
	private String TypeUnit;

	@DatabaseField
	private String TypeName;

	@DatabaseField
	private String AFlag;

	@DatabaseField
	private String gCodeNo;

	/**
	 * Both cost columns hold text, so any arithmetic on them first needs the value parsed into a
	 * number.
	 */
	@DatabaseField
	private String LatticeCost;

	@DatabaseField
	private String UserCost;

	@DatabaseField
	private String KindCode;

	@DatabaseField
	private String PlaceNo;

	@DatabaseField
	private String gName;

	/**
	 * This field has no DatabaseField annotation, so ORMLite does not store it. Objects read back
	 * from the table start with count 1 from this initializer.
	 */
	private transient int count = 1;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getgName() {
		return gName;
	}

	public void setgName(String gName) {
		this.gName = gName;
	}

	public void setgCodeNo(String gCodeNo) {
		this.gCodeNo = gCodeNo;
	}

	public String getTypeUnit() {
		return TypeUnit;
	}

	public void setTypeUnit(String typeUnit) {
		TypeUnit = typeUnit;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getAFlag() {
		return AFlag;
	}

	public void setAFlag(String aFlag) {
		AFlag = aFlag;
	}

	public String getgCodeNo() {
		return gCodeNo;
	}

	public String getLatticeCost() {
		return LatticeCost;
	}

	public void setLatticeCost(String latticeCost) {
		LatticeCost = latticeCost;
	}

	public String getUserCost() {
		return UserCost;
	}

	public void setUserCost(String userCost) {
		UserCost = userCost;
	}

	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public String getPlaceNo() {
		return PlaceNo;
	}

	public void setPlaceNo(String placeNo) {
		PlaceNo = placeNo;
	}

	/**
	 * Builds a query with one equality condition on KindCode and returns every matching row. Any
	 * exception, whether from getting the DAO or from running the query, is logged and swallowed.
	 * The caller then gets null rather than an exception.
	 */
	public static List<GadgetCost> getKindCode(String kindCode) {
		Dao<GadgetCost, Integer> dao = null;
		List<GadgetCost> tmpData = null;
		try {
			dao = DatabaseHelper.getInstance().getDao(GadgetCost.class);
			QueryBuilder<GadgetCost, Integer> queryBuilder = dao
					.queryBuilder();
			Where<GadgetCost, Integer> where = queryBuilder.where();
			where.eq("KindCode", kindCode);
			tmpData = queryBuilder.query();

		} catch (Exception e) {
			Logger.log("BaseBean getKindCode exception:" + e.toString());
		}

		return tmpData;
	}

	@Override
	public void save() {
		saveObject(this);
	}

	@Override
	public void delete() {
		deleteObject(this);
	}

	/**
	 * Prints the kind code, name and user cost for logging, rather than only a name as most of
	 * these beans do.
	 */
	@Override
	public String toString() {
		return "KindeCode:" + KindCode + " gadCostName:" + gName + " cost:"
				+ UserCost;
	}

}
