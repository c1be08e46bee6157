package com.meltelin.kuaike.response;

import java.util.ArrayList;

public class OrderPhotoResponse {

	private String Number;

	private String CustomCNo;

	/**
	 * The list is stored and returned by reference without copying. A later change made through
	 * either reference is seen by both.
	 */
	private ArrayList<String> PhotoPathList;

	/**
	 * Lon and Lat default to 0.0 when not set, which cannot be told apart from a real point at
	 * 0,0.
	 */
	private double Lon;// 经度

	private double Lat;// 纬度

	/**
	 * @return the customCNo
	 */
	public String getCustomCNo() {
		return CustomCNo;
	}

	/**
	 * @return the lat
	 */
	public double getLat() {
		return Lat;
	}

	/**
	 * @return the lon
	 */
	public double getLon() {
		return Lon;
	}

	/**
	 * @return the number
	 */
	public String getNumber() {
		return Number;
	}

	/**
	 * @return the photoPathList
	 */
	public ArrayList<String> getPhotoPathList() {
		return PhotoPathList;
	}

	/**
	 * @param customCNo
	 *            the customCNo to set
	 */
	public void setCustomCNo(String customCNo) {
		this.CustomCNo = customCNo;
	}

	/**
	 * @param lat
	 *            the lat to set
	 */
	public void setLat(double lat) {
		this.Lat = lat;
	}

	/**
	 * @param lon
	 *            the lon to set
	 */
	public void setLon(double lon) {
		this.Lon = lon;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(String number) {
		this.Number = number;
	}

	/**
	 * @param photoPathList
	 *            the photoPathList to set
	 */
	public void setPhotoPathList(ArrayList<String> photoPathList) {
		this.PhotoPathList = photoPathList;
	}

}
