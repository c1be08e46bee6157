/*
 * Splits strings into non-empty ones before empty ones, with null counted as empty, and does not
 * order the strings within either group.
 */
package com.meltelin.douhui.sort;

import android.text.TextUtils;

import java.util.Comparator;

public class StringEmptyComparator implements Comparator {

    public int compareStrings(String page1, String page2) {
        // Non-empty strings sort before empty ones
        if (!TextUtils.isEmpty(page1) && TextUtils.isEmpty(page2)) {
            return -1;
        } else if (TextUtils.isEmpty(page1) && !TextUtils.isEmpty(page2)) {
            return 1;
        }
        // Two non-empty or two empty strings give 0, so a stable sort such as Collections.sort
        // keeps their original order.
        return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareStrings((String) lhs, (String) rhs);
    }
}
