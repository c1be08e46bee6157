/*
 * Orders notification messages by creation time, newest first. Both time strings are parsed with
 * DateUtils2.parseDate using the "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.meltelin.douhui.sort;

import android.text.TextUtils;

import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.douhui.util.DateUtils2;

import java.util.Comparator;
import java.util.Date;

public class NotifyMsgComparator implements Comparator {

    public int compareNotifyMsgs(NotifyMsg msg1, NotifyMsg msg2) {
        // Stays 0 for null messages, empty times and times that fail to parse, so such messages
        // compare equal to everything.
        int compareResult = 0;

        if (msg1 == null || msg2 == null) {
            return compareResult;
        }

        if (TextUtils.isEmpty(msg1.getCreateTime()) || TextUtils.isEmpty(msg2.getCreateTime())) {
            return compareResult;
        }

        Date createTime1 = DateUtils2.parseDate(msg1.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        if (createTime1 != null) {
            Date createTime2 = DateUtils2.parseDate(msg2.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            if (createTime2 != null) {
                // A first time of 10:00 against 09:00 gives compareTo 1, negated to -1, so the
                // 10:00 message comes first.
                compareResult = -createTime1.compareTo(createTime2);
            }
        }
        return compareResult;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNotifyMsgs((NotifyMsg) o1, (NotifyMsg) o2);
    }
}
