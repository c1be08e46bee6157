/*
 * Orders Camera.Size values for RecorderVideoActivity from smallest to largest, comparing height
 * first and width only when the heights match.
 */
package com.meltelin.douhui;

import android.hardware.Camera;

import java.util.Comparator;

class CameraSizeComparator implements Comparator<Camera.Size> {
    
    final RecorderVideoActivity activity;

    CameraSizeComparator(RecorderVideoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * For 640x480 against 720x480 the heights tie, so 640 - 720 is negative and 640x480 sorts
     * first.
     */
    public int compareSize(Camera.Size lhs, Camera.Size rhs) {
        if (lhs.height != rhs.height) {
            return lhs.height - rhs.height;
        }
        return lhs.width - rhs.width;
    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return compareSize(lhs, rhs);
    }
}
