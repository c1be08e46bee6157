/*
 * Holds the data of one live session: ids, title, stream URL, chat room id, cover image, times,
 * status and a video flag. Each field has a getter and setter with no checks or logic.
 */
package com.meltelin.douhui.storage.bean;

import java.io.Serializable;

/**
 * Serializable, so standard Java serialization writes and reads all twelve fields; none is marked
 * transient.
 */
public class LiveBean implements Serializable {
	private int Id;
	private String Title;
	private String Gid;
	private String LiveUrl;
	/**
	 * Times are kept as strings; nothing here parses or checks them.
	 */
	private String StartTime;
	private String CreateUser;
	private String CreateTime;
	/**
	 * Read through getIsVideo, not an is-prefixed getter.
	 */
	private boolean IsVideo;
	private String ImgUrl;
	private int Status;
	private String ChatRoomId;
	private String LiveInfo;
	public String getChatRoomId() {
		return ChatRoomId;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getCreateUser() {
		return CreateUser;
	}
	public String getGid() {
		return Gid;
	}
	public int getId() {
		return Id;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public boolean getIsVideo() {
		return IsVideo;
	}
	public String getLiveInfo() {
		return LiveInfo;
	}
	public String getLiveUrl() {
		return LiveUrl;
	}
	public String getStartTime() {
		return StartTime;
	}
	public int getStatus() {
		return Status;
	}
	public String getTitle() {
		return Title;
	}
	public void setChatRoomId(String chatRoomId) {
		ChatRoomId = chatRoomId;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setCreateUser(String createUser) {
		CreateUser = createUser;
	}
	public void setGid(String gid) {
		Gid = gid;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public void setIsVideo(boolean isVideo) {
		IsVideo = isVideo;
	}
	public void setLiveInfo(String liveInfo) {
		LiveInfo = liveInfo;
	}
	public void setLiveUrl(String liveUrl) {
		LiveUrl = liveUrl;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
}
