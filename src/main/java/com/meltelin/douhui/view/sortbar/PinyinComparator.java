package com.meltelin.douhui.view.sortbar;

import com.meltelin.douhui.storage.bean.CompanyContacts;

import java.util.Comparator;

/**
 * Orders contacts A to Z by sort key, with "#" (names that do not start with a letter) last;
 * within one letter by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<CompanyContacts> {

	@Override
	public int compare(CompanyContacts lhs, CompanyContacts rhs) {
		// A missing sort key counts as "#".
		String key1 = lhs.getSortKey() == null ? "#" : lhs.getSortKey();
		String key2 = rhs.getSortKey() == null ? "#" : rhs.getSortKey();
		if (!key1.equals(key2)) {
			if (key1.equals("#")) {
				return 1;
			}
			if (key2.equals("#")) {
				return -1;
			}
			// Other keys compare by character code.
			return key1.compareTo(key2);
		}
		// Equal keys fall back to the full pinyin of the names, converted again on every
		// comparison.
		return CharacterParser.getSelling(lhs.getName()).compareTo(
				CharacterParser.getSelling(rhs.getName()));
	}
}
