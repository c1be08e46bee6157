/*
 * Stores the goods used on an order in the ORMLite table ServiceGoods, linked to the order by FID
 * and given a generated row id. Rows are saved one at a time and are found or removed per order
 * through BaseBean column helpers, while findOrderGoodsByIdCode narrows the match to one goods
 * code.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "ServiceGoods")
public class ServiceGoods extends BaseBean {

	@DatabaseField(generatedId = true)
	private transient int id;

	@DatabaseField
	private transient String FID;

	@DatabaseField
	private String GoodCode;

	@DatabaseField
	private int GoodsNum;

	@DatabaseField
	private float GoodsPrice;

	@DatabaseField
	private transient String GoodsName;

	@DatabaseField
	private transient float companyPrice;

	@Override
	public void save() {
		super.saveObject(this);
	}

	@Override
	public void delete() {
		super.deleteObject(this);
	}

	public ServiceGoods() {

	}

	/**
	 * Fills in the order id, code, count, price and name. The id stays 0 until the database
	 * assigns it, and companyPrice stays 0 until it is set.
	 */
	public ServiceGoods(String fid, String goodCode, int num, float price,
			String goodsName) {
		this.FID = fid;
		this.GoodCode = goodCode;
		this.GoodsNum = num;
		this.GoodsPrice = price;
		this.GoodsName = goodsName;
	}

	/**
	 * Deletes all goods rows whose FID equals the given order id.
	 */
	public static void deleteByFid(String fid) {
		deleteByColumn(ServiceGoods.class, "FID", fid);
	}


	public static List<ServiceGoods> findOrderGoodsById(String Fid) {
		return findByColumnName(ServiceGoods.class, "FID", Fid);
	}


	/**
	 * Matches rows on both FID and GoodCode and returns the first one, or null when the helper
	 * gives null or an empty list. When several rows match, only the first is seen.
	 */
	public static ServiceGoods findOrderGoodsByIdCode(String Fid, String GoodCode) {
		List<ServiceGoods> goods = findByColumnNameAnd(ServiceGoods.class, "FID",
				Fid, "GoodCode", GoodCode);
		return goods == null || goods.isEmpty() ? null : goods.get(0);
	}

	public float getCompanyPrice() {
		return companyPrice;
	}

	public String getFID() {
		return FID;
	}

	public String getGoodCode() {
		return GoodCode;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public int getGoodsNum() {
		return GoodsNum;
	}

	public float getGoodsPrice() {
		return GoodsPrice;
	}

	public void setCompanyPrice(float companyPrice) {
		this.companyPrice = companyPrice;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	public void setGoodCode(String goodCode) {
		GoodCode = goodCode;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public void setGoodsNum(int goodsNum) {
		GoodsNum = goodsNum;
	}

	public void setGoodsPrice(float goodsPrice) {
		GoodsPrice = goodsPrice;
	}
	/**
	 * Type codes are fixed four-character strings, compared as text rather than as numbers.
	 */
	public static final transient String TYPE_RIFENG = "0000";
	public static final transient String TYPE_TIANXIN = "1111";
	public static final transient String TYPE_OTHER = "2222";
	public static final transient String TYPE_USER = "0001";// 用户自己
	public static final transient String TYPE_DUNYUN = "4444";
	public static final transient String TYPE_JINGHUA = "5555";

}
