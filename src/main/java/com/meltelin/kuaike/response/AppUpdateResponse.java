/*
 * Describes an app update through NewVersion, Description, Url, a long FileSize and an int
 * UpdateType; every field keeps its default until its setter runs.
 */
package com.meltelin.kuaike.response;

public class AppUpdateResponse {

	/**
	 * Being static, these constants are not part of any instance's fields; TYPE_COMMON (0) and
	 * TYPE_FORCE (1) are the values for comparing UpdateType.
	 */
	public static final transient int TYPE_COMMON = 0;

	public static final transient int TYPE_FORCE = 1;
	
	private String NewVersion;

	private String Description;

	private int UpdateType;

	private long FileSize;

	private String Url;

	public String getDescription() {
		return Description;
	}

	public long getFileSize() {
		return FileSize;
	}

	public String getNewVersion() {
		return NewVersion;
	}

	public int getUpdateType() {
		return UpdateType;
	}

	public String getUrl() {
		return Url;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setFileSize(long fileSize) {
		FileSize = fileSize;
	}

	public void setNewVersion(String newVersion) {
		NewVersion = newVersion;
	}

	public void setUpdateType(int updateType) {
		UpdateType = updateType;
	}

	public void setUrl(String url) {
		Url = url;
	}

}
