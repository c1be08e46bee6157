package com.meltelin.douhui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.meltelin.douhui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unicode emoji shown as pictures. Each emoji has a drawable named after its code points in hex,
 * e.g. emoji_1f600 for 😀, emoji_1f1e8_1f1f3 for the flag 🇨🇳 and emoji_0023 for the keycap #⃣
 * ("#" followed by U+20E3). The text itself keeps the Unicode characters; only the display
 * replaces them with image spans.
 */
public class EmojiParser {
	private static final int KEYCAP = 0x20e3;
	private static final int VARIATION_SELECTOR = 0xfe0f;

	/** Emoji text to its drawable id. */
	private static final Map<String, Integer> emojiMap = new HashMap<String, Integer>();

	/** Every emoji that has a picture, in the order of the drawable names. */
	public static final String[] emojis;

	static {
		List<String> names = new ArrayList<String>();
		// Emoji pictures are found by reflection over R.drawable. Only field names starting with
		// "emoji_" are considered.
		for (Field field : R.drawable.class.getFields()) {
			if (field.getName().startsWith("emoji_")) {
				names.add(field.getName());
			}
		}
		// Sorting fixes the order of emojis, e.g. emoji_0023 comes before emoji_1f600.
		Collections.sort(names);
		List<String> list = new ArrayList<String>();
		for (String name : names) {
			try {
				// A name part that is not hex throws NumberFormatException, and the catch below
				// skips that name.
				String[] parts = name.substring("emoji_".length()).split("_");
				StringBuilder sb = new StringBuilder();
				for (String part : parts) {
					sb.appendCodePoint(Integer.parseInt(part, 16));
				}
				// The keycap drawables are named after the bare ASCII character.
				if (parts.length == 1 && sb.charAt(0) < 0x80) {
					sb.appendCodePoint(KEYCAP);
				}
				String emoji = sb.toString();
				// The map key never includes U+FE0F; addEmojis looks keys up without it.
				emojiMap.put(emoji, R.drawable.class.getField(name).getInt(null));
				list.add(emoji);
			} catch (Exception e) {
				// not an emoji drawable name
			}
		}
		emojis = list.toArray(new String[list.size()]);
	}

	/**
	 * The text with every known emoji drawn as its picture at the emoji text size. Null gives an
	 * empty text.
	 */
	public static SpannableStringBuilder parse(Context context, String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
		addEmojis(context, builder,
				context.getResources().getDimensionPixelSize(R.dimen.emoji_textsize));
		return builder;
	}

	/**
	 * Puts an image span of the given size over each emoji of the text that has none yet.
	 */
	static void addEmojis(Context context, Spannable text, int size) {
		int length = text.length();
		int i = 0;
		while (i < length) {
			// codePointAt joins surrogate pairs, so i always moves by whole code points (2 chars
			// for U+1F600).
			int first = Character.codePointAt(text, i);
			int next = i + Character.charCount(first);
			String key = null;
			int end = next;
			// Two-part emoji: a keycap ("#", "0" .. "9", optionally with U+FE0F, then U+20E3)
			// or a flag of two regional indicators.
			int second = next < length ? Character.codePointAt(text, next) : -1;
			// Example: for "#", U+FE0F, U+20E3 at i = 0, next becomes 2 and end becomes 3. The key
			// "#" + U+20E3 then covers all three chars.
			if (second == VARIATION_SELECTOR && (first == '#' || (first >= '0' && first <= '9'))) {
				int after = next + 1;
				second = after < length ? Character.codePointAt(text, after) : -1;
				next = after;
			}
			if (second == KEYCAP || (isRegionalIndicator(first) && isRegionalIndicator(second))) {
				String pair = new StringBuilder().appendCodePoint(first).appendCodePoint(second)
						.toString();
				if (emojiMap.containsKey(pair)) {
					key = pair;
					end = next + Character.charCount(second);
				}
			}
			// ASCII alone is never an emoji here, so plain digits and "#" stay text unless a
			// keycap follows.
			if (key == null && first >= 0x80) {
				String single = new String(Character.toChars(first));
				if (emojiMap.containsKey(single)) {
					key = single;
					end = i + Character.charCount(first);
					// A trailing U+FE0F belongs to the emoji.
					if (end < length && text.charAt(end) == VARIATION_SELECTOR) {
						end++;
					}
				}
			}
			if (key == null) {
				i += Character.charCount(first);
				continue;
			}
			// Existing spans are kept. EmojiconEditText calls this on every change, and without
			// this check spans would stack.
			if (text.getSpans(i, end, ImageSpan.class).length == 0) {
				Drawable drawable = context.getResources().getDrawable(emojiMap.get(key));
				drawable.setBounds(0, 0, size, size);
				// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the picture's span.
				text.setSpan(new ImageSpan(drawable), i, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Scanning resumes after the whole emoji, including its keycap or selector.
			i = end;
		}
	}

	/**
	 * The picture of one entry of emojis.
	 */
	static int getDrawableId(String emoji) {
		// Unboxing fails for text that is not a key, so only entries of emojis may be passed.
		return emojiMap.get(emoji);
	}

	private static boolean isRegionalIndicator(int codePoint) {
		// These are the 26 regional indicator letters, A (U+1F1E6) to Z (U+1F1FF). A flag is two
		// of them.
		return codePoint >= 0x1f1e6 && codePoint <= 0x1f1ff;
	}
}
