/*
 * Orders messages by getMsgTime, newest first by default, or oldest first when the comparator is
 * built with ascending set to true.
 */
package com.meltelin.douhui.sort;

import com.hyphenate.chat.EMMessage;

import java.util.Comparator;

public class EMMessageComparator implements Comparator {

    /**
     * The no-argument constructor leaves this false, which gives descending order.
     */
    private boolean ascending;

    public EMMessageComparator() {

    }

    public EMMessageComparator(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareMessages(EMMessage message1, EMMessage message2) {
        // A null message on either side compares equal to anything.
        if (message1 == null || message2 == null) {
            return 0;
        }
        // Times 200 and 100 give -1 in descending order, placing 200 first, and 1 in ascending
        // order.
        if (message1.getMsgTime() > message2.getMsgTime()) {
            if (ascending) {
                return 1;
            }
            return -1;
        } else if (message2.getMsgTime() > message1.getMsgTime()) {
            if (ascending) {
                return -1;
            }
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareMessages((EMMessage) o1, (EMMessage) o2);
    }
}
