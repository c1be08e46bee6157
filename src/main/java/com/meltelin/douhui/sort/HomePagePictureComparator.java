/*
 * Orders pictures by getPriority, highest first. Null pictures and equal priorities compare as 0.
 */
package com.meltelin.douhui.sort;

import com.meltelin.douhui.storage.bean.HomePagePicture;

import java.util.Comparator;

public class HomePagePictureComparator implements Comparator {

    public int comparePictures(HomePagePicture picture1, HomePagePicture picture2) {
        if (picture1 == null || picture2 == null) {
            return 0;
        }
        // Priorities 3 and 1 give -1, so the picture with priority 3 is placed before the one with
        // 1.
        if (picture1.getPriority() > picture2.getPriority()) {
            return -1;
        } else if (picture1.getPriority() < picture2.getPriority()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePictures((HomePagePicture) o1, (HomePagePicture) o2);
    }
}
