/*
 * Describes one chat group member: display name, phone number, avatar URL, numeric user id and
 * whether the member is an expert. Each is read and written through a plain getter and setter.
 */
package com.meltelin.douhui.storage.bean;

public class ChatGroupModel {

	private String Name;

	/** 用户的电话号码 **/
	private String Tel;

	private String UserAvaterUrl;

	/** 用户的ＩＤ **/
	private int UserId;

	/** 是否是专家 **/
	private boolean IsProfession;

	public String getName() {
		return Name;
	}

	public String getTel() {
		return Tel;
	}

	public String getUserAvaterUrl() {
		return UserAvaterUrl;
	}

	public int getUserId() {
		return UserId;
	}

	public boolean isIsProfession() {
		return IsProfession;
	}

	public void setIsProfession(boolean isProfession) {
		IsProfession = isProfession;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public void setUserAvaterUrl(String userAvaterUrl) {
		UserAvaterUrl = userAvaterUrl;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
}
