/*
 * Stores one captured photo in the ORMLite table Photo, tying the image file path to an order
 * through OrderId, along with capture time, user, location and a photo-type code. The state column
 * tracks upload progress through STATE_NORMAL (0), STATE_UPLOADING (1) and STATE_UPLOAD_OK (2).
 * Static finders pass a column name and a value converted to String to BaseBean helpers. Those
 * names must therefore match the stored column names, which ORMLite takes from the field names
 * here.
 */
package com.meltelin.kuaike.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.storage.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "Photo")
public class Photo extends BaseBean {

	/**
	 * generatedId lets the database assign the key on insert, so a new photo holds 0 until it is
	 * first stored.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	// 时间
	@DatabaseField
	private long photoTime;

	/**
	 * 保存工单Fid
	 */
	@DatabaseField
	private String OrderId;
	
	/**
	 * 保存，客户编号
	 */
	@DatabaseField
	private String pCustomNo;

	@DatabaseField
	private String UserId;

	@DatabaseField
	private String latitude;// 纬度

	@DatabaseField
	private String longtitue;// 经度

	/**
	 * path地址
	 */
	@DatabaseField
	private String path;

	/**
	 * 上传状态
	 */
	@DatabaseField
	private int state;

	public static final transient int STATE_NORMAL = 0;
	public static final transient int STATE_UPLOADING = 1;
	public static final transient int STATE_UPLOAD_OK = 2;

	// 照片类型
	@DatabaseField
	private int photoType;

	/**
	 * Values stored in photoType: OTHER is 0 and the named kinds run 10 through 23.
	 */
	public static final transient int OTHER = 0; // 其他
	public static final transient int BAOXIU_CARD = 10; // 报修卡
	public static final transient int INSTALL_REPAIR_CARD = 11; // 安装维修单
	public static final transient int INSTALL_CARD_TIAOIXNGMA = 12;// 安装卡条形码
	public static final transient int QUANJING_AFTER = 13;// 安装后全景
	public static final transient int QUANJING_BEFORE = 14;// 安装前全景
	public static final transient int QUANJING_SHUIXIANG = 15;// 水箱全景
	public static final transient int TIAOMA_MAIN = 16;// 水箱条码-主
	public static final transient int TIAOMA_SHUIXIANG = 17;// 水箱条码-副
	public static final transient int WANGGHOU_ZHENGMING = 18;// 网购证明
	public static final transient int MATERIAL = 19;// 购件
	public static final transient int REMOTE = 20;// 远程协助
	public static final transient int FAPIAO = 21;// 发票
	public static final transient int SEEN_FENZHENG = 22;// 上门分证单
	public static final transient int HISTORY_CARD = 23;// 历史记录卡

	@Override
	public void save() {
		super.saveObject(this);
	}

	@Override
	public void delete() {
		super.deleteObject(this);
	}

	/**
	 * Removes every photo row for one order, matching the OrderId column exactly.
	 */
	public static void deleteByFid(String fid) {
		deleteByColumn(Photo.class, "OrderId", fid);
	}

	public static List<Photo> getPhotosByOrderId(String fid) {
		return findByColumnName(Photo.class, "OrderId", fid);
	}

	public int getPhotoType() {
		return photoType;
	}

	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String fid) {
		this.OrderId = fid;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Returns photos whose state equals String.valueOf(STATE_UPLOADING), that is "1", grouped by
	 * OrderId.
	 */
	public static List<Photo> getUploadingPhotoGroupByFid() {
		return groupByColumnName(Photo.class, "state",
				String.valueOf(STATE_UPLOADING), "OrderId");
	}

	/**
	 * Runs the same query as the method above: state "1", grouped by OrderId.
	 */
	public static List<Photo> getAllUpLoadingPhotos() {
		return groupByColumnName(Photo.class, "state",
				String.valueOf(STATE_UPLOADING), "OrderId");
	}

	/**
	 * Keeps photos of the given order whose state is not "2", so both untouched (0) and
	 * in-progress (1) photos come back, while a photo with state 2 is left out.
	 */
	public static List<Photo> getPhotoNotUploadByOrderId(String fId) {
		return findByFirstNotEqSecond(Photo.class, "OrderId", fId, "state",
				String.valueOf(Photo.STATE_UPLOAD_OK));
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getTime() {
		return photoTime;
	}

	public void setTime(long photoTime) {
		this.photoTime = photoTime;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongtitue() {
		return longtitue;
	}

	public void setLongtitue(String longtitue) {
		this.longtitue = longtitue;
	}

    public String getpCustomNo() {
        return pCustomNo;
    }

    public void setpCustomNo(String pCustomNo) {
        this.pCustomNo = pCustomNo;
    }
	

}
