/*
 * Orders DeclineCause objects by message text using Chinese-locale collation rather than raw
 * character codes. It narrows the collator's result to -1, 0 or 1.
 */
package com.meltelin.kuaike.bean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class CompareMsg implements Comparator<DeclineCause> {

	Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(DeclineCause lhs, DeclineCause rhs) {
		return collator
				.compare(lhs.declineMsg, rhs.declineMsg) > 0 ? 1 : (collator
				.compare(lhs.declineMsg, rhs.declineMsg) < 0 ? -1 : 0);
	}
}
