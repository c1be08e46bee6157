/*
 * Plain holder pairing a goods code and name with a float use rate; the fields are set and read
 * directly, and nothing here computes or checks the rate.
 */
package com.meltelin.kuaike.bean;

public class ServiceGoodStatistic {
	private String GoodCode;
	private String GoodName;
	private float UseRate;

	public String getGoodCode() {
		return GoodCode;
	}

	public String getGoodName() {
		return GoodName;
	}

	public float getUseRate() {
		return UseRate;
	}

	public void setGoodCode(String goodCode) {
		GoodCode = goodCode;
	}

	public void setGoodName(String goodName) {
		GoodName = goodName;
	}

	public void setUseRate(float useRate) {
		UseRate = useRate;
	}
}
