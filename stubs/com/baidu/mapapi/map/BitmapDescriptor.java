// Stand-in for the Baidu map SDK (not served by any registry): a marker image, by resource id or bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    /** 0 when made from a bitmap. */
    final int resourceId;
    /** Null when made from a resource. */
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
