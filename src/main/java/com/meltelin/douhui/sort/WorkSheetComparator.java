/*
 * Orders work sheets latest first by an effective date string: the delay date when it is
 * non-empty, otherwise the pre-order date. Ties on that date are broken by the larger receiver
 * time. If either sheet has neither date, receiver time alone decides the order of the pair.
 */
package com.meltelin.douhui.sort;

import android.text.TextUtils;

import com.meltelin.kuaike.bean.WorkSheet;

import java.util.Comparator;

public class WorkSheetComparator implements Comparator {

    public int compareWorkSheets(WorkSheet workSheet1, WorkSheet workSheet2) {
        // A null sheet on either side compares equal to anything.
        if (workSheet1 == null || workSheet2 == null) {
            return 0;
        }

        // Use the delay date when set, otherwise the pre-order date
        boolean compareByDelays = false;
        String preDate1 = workSheet1.getPreOrderDate();
        if (!TextUtils.isEmpty(workSheet1.getDelayDate())) {
            preDate1 = workSheet1.getDelayDate();
        }

        String preDate2 = workSheet2.getPreOrderDate();
        if (!TextUtils.isEmpty(workSheet2.getDelayDate())) {
            preDate2 = workSheet2.getDelayDate();
        }

        // Both effective dates must be non-empty for dates to be compared. If one is missing, both
        // sheets are ordered by receiver time instead.
        if (!TextUtils.isEmpty(preDate1) && !TextUtils.isEmpty(preDate2)) {
            compareByDelays = true;
        }

        if (compareByDelays) {
            // Strings are compared character by character, not as parsed dates. A first date that
            // sorts after the second gives a result above 0, which returns -1 and places that
            // sheet first.
            int result = preDate1.compareTo(preDate2);
            if (result == 0) {
                // On equal dates the larger receiver time comes first, so 300 comes before 200.
                if (workSheet1.getReceiverTime() > workSheet2.getReceiverTime()) {
                    return -1;
                } else if (workSheet1.getReceiverTime() < workSheet2.getReceiverTime()) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (result > 0) {
                return -1;
            } else {
                return 1;
            }
        } else {
            // compare by receiver time
            if (workSheet1.getReceiverTime() > workSheet2.getReceiverTime()) {
                // Receiver times 300 and 200 give -1, placing 300 first. Equal times give 0.
                return -1;
            } else if (workSheet1.getReceiverTime() < workSheet2.getReceiverTime()) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareWorkSheets((WorkSheet) lhs, (WorkSheet) rhs);
    }
}
