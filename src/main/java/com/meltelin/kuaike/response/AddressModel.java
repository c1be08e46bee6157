/*
 * Plain holder for five address strings (Prov, City, Dist, Town, Address); each getter and setter
 * reads or stores its value without checks, so any of them may stay null.
 */
package com.meltelin.kuaike.response;

public class AddressModel {

	private String Prov;

	private String City;

	private String Dist;

	private String Town;

	private String Address;

	public String getAddress() {
		return Address;
	}

	public String getCity() {
		return City;
	}

	public String getDist() {
		return Dist;
	}

	public String getProv() {
		return Prov;
	}

	public String getTown() {
		return Town;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public void setDist(String dist) {
		this.Dist = dist;
	}

	public void setProv(String prov) {
		this.Prov = prov;
	}

	public void setTown(String town) {
		this.Town = town;
	}

}
