// Stand-in for the Baidu map SDK (not served by any registry): a view pinned above a map position.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    private final View view;
    private final LatLng position;

    /**
     * yOffset is ignored here; the Baidu SDK shifts the window by it.
     */
    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
    }

    /** For tests. */
    public View getView() {
        return view;
    }

    /** For tests. */
    public LatLng getPosition() {
        return position;
    }
}
