/*
 * Orders job messages by receive time, newest first. Both time strings are parsed with
 * DateUtils2.parseDate using the "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.meltelin.douhui.sort;

import android.text.TextUtils;

import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.util.DateUtils2;

import java.util.Comparator;
import java.util.Date;

public class JobMessageComparator implements Comparator {

    public int compareJobMessages(JobMessage jobMessage1, JobMessage jobMessage2) {
        // Stays 0 for null messages, empty times and times that fail to parse, so such items
        // compare equal to everything.
        int compareResult = 0;

        if (jobMessage1 == null || jobMessage2 == null) {
            return compareResult;
        }

        if (TextUtils.isEmpty(jobMessage1.getReceiveTime()) || TextUtils.isEmpty(jobMessage2.getReceiveTime())) {
            return compareResult;
        }

        Date receiveTime1 = DateUtils2.parseDate(jobMessage1.getReceiveTime(), "yyyy-MM-dd HH:mm:ss");
        if (receiveTime1 != null) {
            // The second time is parsed only if the first one parsed.
            Date receiveTime2 = DateUtils2.parseDate(jobMessage2.getReceiveTime(), "yyyy-MM-dd HH:mm:ss");
            // Negating reverses the order: an earlier first time gives -1 from Date.compareTo,
            // which becomes 1, so the later message sorts ahead.
            if (receiveTime2 != null) {
                // 要把新的 receiveTime 排在 list 的最前面
                compareResult = -receiveTime1.compareTo(receiveTime2);
            }
        }
        return compareResult;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareJobMessages((JobMessage) o1, (JobMessage) o2);
    }
}
