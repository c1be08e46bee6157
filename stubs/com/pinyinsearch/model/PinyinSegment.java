// Stand-in for the PinyinSearch library's match model: one Chinese character (with its readings) or one run of other text.
package com.pinyinsearch.model;

import java.util.ArrayList;
import java.util.List;

public class PinyinSegment {
	private boolean pinyin;
	private int startPosition;
	private final List<PinyinItem> items = new ArrayList<PinyinItem>();

	public void setPinyin(boolean pinyin) {
		this.pinyin = pinyin;
	}

	public boolean isPinyin() {
		return pinyin;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public List<PinyinItem> getItems() {
		return items;
	}
}
