/*
 * Stores the signed-in user's profile and session token in the LoginUser table through ORMLite,
 * keyed by phone number. Fields are plain columns set and read through accessors, and save and
 * delete pass the whole object to BaseBean. Other beans in this package tie their per-user rows to
 * the value of getTelNum: JobMessage and NotifyMsg through loginTel, SecretChatList through
 * currentUserId.
 */
package com.meltelin.douhui.storage.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.Base64Encoder;
import com.meltelin.douhui.storage.BaseBean;

/***
 * 登陆用户
 */
@DatabaseTable(tableName = "LoginUser")
public class LoginUser extends BaseBean {

	/**
	 * Passes pwd to Base64Encoder.encode and returns its result unchanged; this method does no
	 * hashing itself.
	 */
	public static String convertMd5Pwd(String pwd) {
		return Base64Encoder.encode(pwd);
	}

	/**
	 * Primary key, so the table holds at most one row per phone number.
	 */
	@DatabaseField(id = true)
	private String TelNum;

	@DatabaseField
	private String DispalyTel;

	@DatabaseField
	private String UserName;

	@DatabaseField
	private String RealName;

	@DatabaseField
	private String Signature;

	/**
	 * Read and written through getSexIndex and setSexIndex.
	 */
	@DatabaseField
	private int Sex;

	@DatabaseField
	private String UserId;

	/**
	 * getUserAvaterUrl and getUserAvaterPath both read this one column, and setUserAvaterPath
	 * writes it.
	 */
	@DatabaseField
	private String UserAvaterUrl;

	/**
	 * Holds whatever string setUserPwd receives; convertMd5Pwd is not applied on the way in.
	 */
	@DatabaseField
	private String UserPwd;

	/**
	 * JobMessage queries compare this value with each message's companyId to keep only this
	 * company's messages.
	 */
	@DatabaseField
	private int CompanyId;

	@DatabaseField
	private String CompanyName;

	@DatabaseField
	private String DepartmentName;

	@DatabaseField
	private boolean IsAllowTopic;

	@DatabaseField
	private String TransformTel;

	@DatabaseField
	private String Position;

	/**
	 * Read and written through getBirthday and setBirthday.
	 */
	@DatabaseField
	private String Dirthday;

	@DatabaseField
	private String CustomCNo;

	@DatabaseField
	private boolean isPublicTel;

	@DatabaseField
	private int RewarePoints;

	/**
	 * The token fields are stored as given. expires_in and expire_start are strings, and no method
	 * in this class works out an expiry from them.
	 */
	@DatabaseField
	private String access_token;

	@DatabaseField
	private String token_type;

	@DatabaseField
	private String expires_in;

	@DatabaseField
	private transient String AllowGate;

	@DatabaseField
	private transient String expire_start;

	@DatabaseField
	private int level;

	public String getAccess_token() {
		return access_token;
	}

	public String getBirthday() {
		return Dirthday;
	}

	public int getCompanyId() {
		return CompanyId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getCustomCNo() {
		return CustomCNo;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public String getDispalyTel() {
		return DispalyTel;
	}

	public String getExpire_start() {
		return expire_start;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public int getLevel() {
		return level;
	}

	public String getPosition() {
		return Position;
	}

	public String getRealName() {
		return RealName;
	}

	public int getRewarePoints() {
		return RewarePoints;
	}

	public int getSexIndex() {
		return Sex;
	}

	public String getSignature() {
		return Signature;
	}

	public String getTelNum() {
		return TelNum;
	}

	public String getToken_type() {
		return token_type;
	}

	public String getTransformTel() {
		return TransformTel;
	}

	public String getUserAvaterPath() {
		return UserAvaterUrl;
	}

	public String getUserAvaterUrl() {
		return UserAvaterUrl;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserPwd() {
		return UserPwd;
	}

	public boolean isIsAllowTopic() {
		return IsAllowTopic;
	}

	public boolean isPublicTel() {
		return isPublicTel;
	}

	public void print() {
		Logger.log("login Id:" + getUserId() + " tel:" + getTelNum() + " name :" + getUserName() + " realName :"
				+ getRealName());
	}

	@Override
	public void save() {
		saveObject(this);
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setBirthday(String dirthday) {
		Dirthday = dirthday;
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setCustomCNo(String customCNo) {
		CustomCNo = customCNo;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public void setDispalyTel(String dispalyTel) {
		DispalyTel = dispalyTel;
	}

	public void setExpire_start(String expire_start) {
		this.expire_start = expire_start;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setIsAllowTopic(boolean isAllowTopic) {
		IsAllowTopic = isAllowTopic;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public void setPublicTel(boolean isPublicTel) {
		this.isPublicTel = isPublicTel;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setRewarePoints(int rewarePoints) {
		RewarePoints = rewarePoints;
	}

	public void setSexIndex(int sexIndex) {
		this.Sex = sexIndex;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public void setTelNum(String telNum) {
		TelNum = telNum;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}

	public void setTransformTel(String transformTel) {
		TransformTel = transformTel;
	}

	public void setUserAvaterPath(String userAvaterPath) {
		UserAvaterUrl = userAvaterPath;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setUserPwd(String userPwd) {
		UserPwd = userPwd;
	}

	@Override
	public void delete() {
		deleteObject(this);
	}
}
