// Stand-in for the PinyinSearch library's match model: one reading of a segment, as letters and as keypad digits.
package com.pinyinsearch.model;

public class PinyinItem {
	private String original;
	private String pinyin;
	private String number;

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getOriginal() {
		return original;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}
}
