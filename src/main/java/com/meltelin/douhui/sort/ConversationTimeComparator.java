/*
 * Orders conversation pairs by their Long key, largest first. This is a raw Comparator: compare
 * casts both arguments to Pair<Long, EMConversation>, and a wrong type throws ClassCastException.
 */
package com.meltelin.douhui.sort;

import android.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

public class ConversationTimeComparator implements Comparator {

    public int compareConversations(Pair<Long, EMConversation> conversation1, Pair<Long, EMConversation> conversation2) {
        // A null pair on either side compares equal to anything.
        if (conversation1 == null || conversation2 == null) {
            return 0;
        }
        // == catches the same Long object or two null keys. equals catches equal values held in
        // different Long objects. Either case gives 0.
        if (conversation1.first == conversation2.first
                || (conversation1.first != null && conversation1.first.equals(conversation2.first))) {
            return 0;
        } else if (conversation2.first > conversation1.first) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareConversations((Pair<Long, EMConversation>) lhs, (Pair<Long, EMConversation>) rhs);
    }
}
