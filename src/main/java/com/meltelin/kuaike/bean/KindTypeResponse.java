/*
 * Adds a kind name, with no ORMLite annotation, to the fields of KindTypeTab.
 */
package com.meltelin.kuaike.bean;

public class KindTypeResponse extends KindTypeTab {
	private String KindName;

	public String getKindName() {
		return KindName;
	}

	public void setKindName(String kindName) {
		KindName = kindName;
	}

}
