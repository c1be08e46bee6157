// Stand-in for the PinyinSearch library's match model: the text a contact is searched by, its pinyin segments and the last match.
package com.pinyinsearch.model;

import java.util.ArrayList;
import java.util.List;

public class PinyinSource {
	private final String text;
	private final List<PinyinSegment> segments = new ArrayList<PinyinSegment>();
	private final StringBuffer matched = new StringBuffer();

	public PinyinSource(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Filled by the indexer, one segment per Chinese character or run of other characters.
	 */
	public List<PinyinSegment> getSegments() {
		return segments;
	}

	/**
	 * The original characters that the last successful match covered.
	 */
	public StringBuffer getMatched() {
		return matched;
	}
}
