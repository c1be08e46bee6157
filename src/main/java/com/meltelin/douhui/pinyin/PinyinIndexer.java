/*
 * Builds the search index for a PinyinSource. buildIndex walks the lowercased text one char at a
 * time and asks pinyin4j for its toneless readings, then appends PinyinSegment objects to the
 * source's segment list. Each char that has readings becomes its own pinyin segment, with one
 * PinyinItem per reading returned. Each run of chars without readings becomes one non-pinyin
 * segment whose single item is the run itself. fillItem gives every item a keypad-digit form,
 * which PinyinMatcher searches. buildIndex never clears the list, so calling it twice on one
 * source duplicates every segment.
 */
package com.meltelin.douhui.pinyin;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.pinyinsearch.model.PinyinItem;
import com.pinyinsearch.model.PinyinSegment;
import com.pinyinsearch.model.PinyinSource;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@SuppressLint("DefaultLocale")
public class PinyinIndexer {
	/**
	 * Shared by every buildIndex call, which sets its tone type to WITHOUT_TONE each time before
	 * use.
	 */
	private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	/**
	 * Stores the segment's original text, one reading, and that reading mapped key by key through
	 * PinyinMatcher.toKeypadDigit. For example, the reading "zhang" gets the number "94264". Chars
	 * that are not letters pass through unchanged.
	 */
	private static void fillItem(PinyinItem item, String itemText, String text) {
		if (item == null || itemText == null || text == null)
			return;

		item.setOriginal(new String(itemText));
		item.setPinyin(new String(text));

		int len = text.length();
		StringBuffer sb = new StringBuffer();
		sb.delete(0, sb.length());
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			c = PinyinMatcher.toKeypadDigit(c);
			sb.append(c);
		}
		String number = new String(sb.toString());
		item.setNumber(number);
		sb.delete(0, sb.length());
	}

	public static void buildIndex(PinyinSource source) {
		if (source == null || TextUtils.isEmpty(source.getText())
				|| source.getSegments() == null)
			return;

		// Lowercased, so letter runs and digit forms are stored in lowercase, and typed letters
		// only match them in lowercase.
		String text = source.getText().toLowerCase();

		if (format == null) {
			format = new HanyuPinyinOutputFormat();
		}
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		int len = text.length();
		StringBuffer sb = new StringBuffer();

		// isEnd is true while no non-pinyin run is open. While a run is open, sb collects its
		// chars and bufferStart holds its first index.
		boolean isEnd = true;
		PinyinSegment segment = null;
		int bufferStart = 0;
		String string = null;
		String[] strings = null;

		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			try {
				// A null result means the char has no reading (for example Latin letters, digits
				// or punctuation), so it goes into the current run.
				strings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (strings == null) {
				if (isEnd) {
					segment = new PinyinSegment();
					isEnd = false;
					sb.delete(0, sb.length());
					bufferStart = i;
				}
				sb.append(c);
			} else {
				// A char with a reading closes any open run first, so segments are appended in
				// text order.
				if (!isEnd) {
					string = sb.toString();
					String[] items = new String[1];
					items[0] = sb.toString();
					addSegmentToList(source.getSegments(), segment, false, string, items,
							bufferStart);
					sb.delete(0, sb.length());
					isEnd = true;
				}

				segment = new PinyinSegment();
				string = String.valueOf(c);
				addSegmentToList(source.getSegments(), segment, true, string, strings, i);
				bufferStart = i;
			}
		}

		// Flushes a run that reaches the end of the text. For "张ab", the segments are pinyin 张 at
		// 0, then the run "ab" at 1, and the run is added only here.
		if (!isEnd) {
			string = sb.toString();
			String[] items = new String[1];
			items[0] = sb.toString();
			addSegmentToList(source.getSegments(), segment, false, string, items,
					bufferStart);
			sb.delete(0, sb.length());
		}
	}

	/**
	 * Sets the segment's kind and start index and adds its items. For a pinyin char with several
	 * readings, the first reading is always added. Each later reading is added unless an existing
	 * item's original text equals it. Any other call adds one item per entry in items.
	 */
	private static void addSegment(PinyinSegment segment,
			boolean isPinyinSegment, String origin, String[] items, int start) {
		if (segment == null || origin == null || items == null)
			return;

		int count = items.length;

		segment.setPinyin(isPinyinSegment);
		segment.setStartPosition(start);

		if (isPinyinSegment && count > 1) {
			PinyinItem item = new PinyinItem();
			fillItem(item, origin, items[0]);
			segment.getItems().add(item);
			for (int i = 1; i < count; i++) {
				// find duplicate entries.
				int found = 0;
				for (found = 0; found < segment.getItems().size(); found++) {
					PinyinItem tmpItem = segment.getItems().get(found);
					if (tmpItem.getOriginal().equals(items[i])) {
						break;
					}
				}

				if (found == segment.getItems().size()) {
					item = new PinyinItem();
					fillItem(item, origin, items[i]);
					segment.getItems().add(item);
				}
			}
		} else {
			for (int i = 0; i < count; i++) {
				PinyinItem item = new PinyinItem();
				fillItem(item, origin, items[i]);
				segment.getItems().add(item);
			}
		}
	}

	/**
	 * If any argument is null, the segment is dropped silently. Otherwise it is filled first and
	 * then appended.
	 */
	private static void addSegmentToList(List<PinyinSegment> list,
			PinyinSegment segment, boolean isPinyinSegment, String origin,
			String[] items, int start) {
		if (list == null || segment == null || origin == null || items == null)
			return;

		addSegment(segment, isPinyinSegment, origin, items, start);

		list.add(segment);
	}

}
