/*
 * Matches a typed query against a PinyinSource indexed by PinyinIndexer, using either the pinyin
 * letters or their keypad digits. matchInput tries every segment as a starting point and runs
 * matchRecursive, a backtracking search that consumes the input from the front while moving
 * forward through segments. The matched part of the original text is written into
 * source.getMatched(). A pinyin segment can be consumed by the first letter of a reading or by a
 * whole reading, and each of the char's readings is tried. A non-pinyin run can be consumed from
 * its start, or from any position inside it only at the start of a match. A match always covers
 * consecutive segments.
 */
package com.meltelin.douhui.pinyin;

import com.pinyinsearch.model.PinyinItem;
import com.pinyinsearch.model.PinyinSegment;
import com.pinyinsearch.model.PinyinSource;

import java.util.List;

public class PinyinMatcher {

	/**
	 * Maps a letter of either case to its phone-keypad digit, for example 'z' to '9' and 'h' to
	 * '4'. Any other char is returned as is.
	 */
	public static char toKeypadDigit(char c) {
		switch (c) {
		case 'A':
		case 'B':
		case 'C':
		case 'a':
		case 'b':
		case 'c':
			return '2';

		case 'D':
		case 'E':
		case 'F':
		case 'd':
		case 'e':
		case 'f':
			return '3';

		case 'G':
		case 'H':
		case 'I':
		case 'g':
		case 'h':
		case 'i':
			return '4';

		case 'J':
		case 'K':
		case 'L':
		case 'j':
		case 'k':
		case 'l':
			return '5';

		case 'M':
		case 'N':
		case 'O':
		case 'm':
		case 'n':
		case 'o':
			return '6';

		case 'P':
		case 'Q':
		case 'R':
		case 'S':
		case 'p':
		case 'q':
		case 'r':
		case 's':
			return '7';

		case 'T':
		case 'U':
		case 'V':
		case 't':
		case 'u':
		case 'v':
			return '8';

		case 'W':
		case 'X':
		case 'Y':
		case 'Z':
		case 'w':
		case 'x':
		case 'y':
		case 'z':
			return '9';

		default:
			return c;
		}
	}

	/**
	 * Searches by pinyin letters, for example "zs" or "zhangs" for 张三.
	 */
	public static boolean matchInput(PinyinSource source, String input) {
		return matchInput(source, input, false);
	}

	/**
	 * The same search on the keypad-digit form of each reading, as the dial pad types it: "97"
	 * finds 张三 by its initials z (9) and s (7), "94264" finds 张 by its whole reading.
	 */
	public static boolean match(PinyinSource source, String digits) {
		return matchInput(source, digits, true);
	}

	/**
	 * Returns false when a required part is null. An empty input matches as soon as the source has
	 * at least one segment, and matched is then left empty.
	 */
	private static boolean matchInput(PinyinSource source, String input, boolean byDigits) {
		if (source == null || input == null || source.getText() == null
				|| source.getMatched() == null)
			return false;

		int i = 0;
		source.getMatched().delete(0, source.getMatched().length());

		int segmentCount = source.getSegments().size();
		StringBuffer buffer = new StringBuffer();

		// Trying each start index lets a match begin mid-text, so "s" finds 三 in 张三 from segment
		// 1. matched and the input copy are reset for every start.
		for (i = 0; i < segmentCount; i++) {
			source.getMatched().delete(0, source.getMatched().length());

			buffer.delete(0, buffer.length());
			buffer.append(input);

			boolean result = matchRecursive(source.getSegments(), i, 0, source.getText(),
					buffer, source.getMatched(), byDigits);
			if (result) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Consumes input from the front and appends matched original text to output, mutating both in
	 * place. On true, input is empty. On false, both are back to their state at entry, because
	 * every branch undoes its changes before trying the next alternative.
	 */
	private static boolean matchRecursive(List<PinyinSegment> segments,
			int segmentIndex, int itemIndex, String originText,
			StringBuffer input, StringBuffer output, boolean byDigits) {
		if (segments == null || originText == null || input == null
				|| output == null)
			return false;

		String inputString = input.toString();

		// The input is already 0 length, it's completely matched
		if (inputString.length() <= 0) {
			return true;
		}

		// Reaching the end of the segments with input still left means this path fails.
		if (segmentIndex >= segments.size())
			return false;

		PinyinSegment segment = segments.get(segmentIndex);
		// An itemIndex past the last item means every reading of this char has been tried.
		if (itemIndex >= segment.getItems().size())
			return false;

		PinyinItem item = segment.getItems().get(itemIndex);

		// A pinyin segment maps to a single character of the original text
		if (segment.isPinyin()) {
			// Uses the digit form when byDigits is set, for example "94264" instead of "zhang".
			String itemText = byDigits ? item.getNumber() : item.getPinyin();

			// The input starts with item.text.charAt(0)
			String partialItemText = String.valueOf(itemText.charAt(0));
			if (inputString.startsWith(partialItemText)) {
				input.delete(0, partialItemText.length());
				output.append(originText.charAt(segment.getStartPosition()));
				boolean result = matchRecursive(segments, segmentIndex + 1, 0,
						originText, input, output, byDigits);
				if (result)
					return true;

				// Recover the input and output
				input.insert(0, partialItemText);
				output.deleteCharAt(output.length() - 1);
			}

			// The item starts with input, just matched.
			if (itemText.startsWith(inputString)) {
				output.append(originText.charAt(segment.getStartPosition()));
				input.delete(0, input.length());
				return true;
			}

			// The input starts with item
			if (inputString.startsWith(itemText)) {
				input.delete(0, itemText.length());

				output.append(originText.charAt(segment.getStartPosition()));

				boolean result = matchRecursive(segments, segmentIndex + 1, 0,
						originText, input, output, byDigits);
				if (result)
					return true;

				// Recover the input and output
				input.insert(0, itemText);
				output.deleteCharAt(output.length() - 1);

				// The rest failed with this reading, so try this character's next reading.
				result = matchRecursive(segments, segmentIndex,
						itemIndex + 1, originText, input, output, byDigits);
				if (result)
					return true;
			} else {
				// This reading fits neither way, so the next reading of the same char is tried.
				boolean result = matchRecursive(segments, segmentIndex,
						itemIndex + 1, originText, input, output, byDigits);
				if (result)
					return true;
			}
		} else {
			// For a non-pinyin run, itemText is the lowercased run text itself, or its digit form.
			String itemText = byDigits ? item.getNumber() : item.getPinyin();

			// The item starts with input, just matched.
			if (itemText.startsWith(inputString)) {
				int startIndex = 0;
				output.append(originText.substring(startIndex + segment.getStartPosition(),
						startIndex + segment.getStartPosition() + inputString.length()));
				input.delete(0, input.length());
				return true;
			}

			// The input starts with item
			if (inputString.startsWith(itemText)) {
				input.delete(0, itemText.length());

				int startIndex = 0;
				output.append(originText.substring(startIndex + segment.getStartPosition(),
						startIndex + segment.getStartPosition() + itemText.length()));

				boolean result = matchRecursive(segments, segmentIndex + 1, 0,
						originText, input, output, byDigits);
				if (result)
					return true;

				// Recover the input and output
				input.insert(0, itemText);
				output.delete(output.length() - itemText.length(),
						output.length());
			} else {
				// Only when output is still empty, meaning this run is the first segment of the
				// match, may the input begin inside the run.
				if (output.length() <= 0) {
					if (itemText.contains(inputString)) {
						// Input lying wholly inside the run matches there. For input "bc" on run
						// "abcd", indexOf gives 1, so originText.substring(start+1, start+3) is
						// appended.
						int textIndex = itemText.indexOf(inputString);
						int startIndex = textIndex;
						output.append(originText.substring(startIndex
								+ segment.getStartPosition(), startIndex + segment.getStartPosition()
								+ inputString.length()));
						input.delete(0, input.length());
						return true;
					}

					int textLength = itemText.length();
					// Tries each suffix of the run that the input begins with, then continues at
					// the next segment. With run "ab" followed by 张, input "bz" uses suffix "b"
					// and then "z" on 张.
					for (int i = 0; i < textLength; i++) {
						String partialItemText = itemText.substring(i);
						if (inputString.startsWith(partialItemText)) {
							input.delete(0, partialItemText.length());
							output.append(originText.substring(i + segment.getStartPosition(),
									i + segment.getStartPosition() + partialItemText.length()));

							boolean result = matchRecursive(segments,
									segmentIndex + 1, 0, originText, input,
									output, byDigits);
							if (result)
								return true;

							input.insert(0, itemText.substring(i));

							output.delete(output.length()
									- partialItemText.length(), output.length());
						}
					}

					boolean result = matchRecursive(segments, segmentIndex,
							itemIndex + 1, originText, input, output, byDigits);
					if (result)
						return true;
				} else {
					// Once a match has started, a run can only be entered at its first char.
					boolean result = matchRecursive(segments, segmentIndex,
							itemIndex + 1, originText, input, output, byDigits);
					if (result)
						return true;
				}
			}

		}

		return false;
	}
}
