/*
 * Orders photos by getTime ascending, oldest first.
 */
package com.meltelin.douhui.sort;

import com.meltelin.kuaike.bean.Photo;

import java.util.Comparator;

public class PhotoComparator implements Comparator {

    public int comparePhotos(Photo photo1, Photo photo2) {
        // Null photos fall through to 0, as do equal times. Times 5 and 9 give -1, placing 5
        // first.
        if (photo1 != null && photo2 != null) {
            if (photo1.getTime() < photo2.getTime()) {
                return -1;
            } else if (photo1.getTime() > photo2.getTime()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePhotos((Photo) o1, (Photo) o2);
    }
}
