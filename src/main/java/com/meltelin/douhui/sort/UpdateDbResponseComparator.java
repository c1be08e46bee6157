/*
 * Orders responses by numeric FID, largest first.
 */
package com.meltelin.douhui.sort;

import android.text.TextUtils;

import com.meltelin.kuaike.response.UpDateDbResponse;

import java.util.Comparator;

public class UpdateDbResponseComparator implements Comparator {

    public int compareResponses(UpDateDbResponse response1, UpDateDbResponse response2) {
        // A null response or an empty FID on either side compares equal to anything.
        if (response1 == null || TextUtils.isEmpty(response1.getFID())
                || response2 == null || TextUtils.isEmpty(response2.getFID())) {
            return 0;
        }

        // The FID is parsed as an int and widened to long, so "12" sorts before "9", unlike string
        // order. Text that is not a number or is outside the int range throws
        // NumberFormatException.
        long id1 = Integer.valueOf(response1.getFID());
        long id2 = Integer.valueOf(response2.getFID());
        if (id1 > id2) {
            return -1;
        } else if (id1 < id2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareResponses((UpDateDbResponse) o1, (UpDateDbResponse) o2);
    }
}
