package com.meltelin.douhui.view.sortbar;

import android.graphics.Color;
import android.text.TextUtils;

import com.meltelin.douhui.MyApplication;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Pinyin spelling of names for the A-Z contact lists, and the head colour picked by a name's
 * last character.
 */
public class CharacterParser {
	/**
	 * One shared format, set once in the static block: lower case, no tone marks.
	 */
	private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	static {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * Spells each Chinese character in toneless lower-case pinyin (its first reading) and keeps
	 * every other character, so "张三a1" gives "zhangsana1". Null gives "".
	 */
	public static String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			String[] readings = null;
			// A character pinyin4j gives no reading for, or throws on, is kept unchanged.
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
			}
			if (readings != null && readings.length > 0) {
				// Only the first reading is used for a character with several.
				sb.append(readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * A colour of MyApplication.colorPalette chosen by the last character of the text (a name's
	 * last character is the one its head shows), so one name always gets the same colour. An
	 * empty text gets the first colour.
	 */
	public static int getColorIndexByLastChar(String text) {
		int index = 0;
		if (!TextUtils.isEmpty(text)) {
			// The character's code modulo the palette size: with 8 colours, a name ending in "a"
			// (97) gets index 1.
			index = text.charAt(text.length() - 1) % MyApplication.colorPalette.length;
		}
		return Color.parseColor(MyApplication.colorPalette[index]);
	}
}
