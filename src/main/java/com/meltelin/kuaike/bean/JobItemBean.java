/*
 * Holds the display settings of one job module. These are its name, an int type, normal and
 * pressed background colours as strings, an icon URL, an H5 page URL, a system-module flag and a
 * system name. It has no ORMLite annotations and no logic beyond its getters and setters.
 */
package com.meltelin.kuaike.bean;

public class JobItemBean {

	private String modeName;

	private int modeType;

	private String normalBkColor;

	private String clickBkColor;

	private String modeIconUrl;

	private String H5ModeUrl;

	private boolean IsSystemModule;

	private String SystemName;

	public String getModeName() {
		return modeName;
	}

	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	public int getModeType() {
		return modeType;
	}

	public void setModeType(int modeType) {
		this.modeType = modeType;
	}

	public String getNormalBkColor() {
		return normalBkColor;
	}

	public void setNormalBkColor(String normalBkColor) {
		this.normalBkColor = normalBkColor;
	}

	public String getClickBkColor() {
		return clickBkColor;
	}

	public void setClickBkColor(String clickBkColor) {
		this.clickBkColor = clickBkColor;
	}

	public String getModeIconUrl() {
		return modeIconUrl;
	}

	public void setModeIconUrl(String modeIconUrl) {
		this.modeIconUrl = modeIconUrl;
	}

	public String getH5ModeUrl() {
		return H5ModeUrl;
	}

	public void setH5ModeUrl(String h5ModeUrl) {
		H5ModeUrl = h5ModeUrl;
	}

	/**
	 * Boolean getter named from the field IsSystemModule, which is why "Is" appears twice.
	 */
	public boolean isIsSystemModule() {
		return IsSystemModule;
	}

	public void setIsSystemModule(boolean isSystemModule) {
		IsSystemModule = isSystemModule;
	}

	public String getSystemName() {
		return SystemName;
	}

	public void setSystemName(String systemName) {
		SystemName = systemName;
	}

}
