// Stand-in for the Baidu map SDK (not served by any registry): keeps overlays, map status, my-location flag and the info window; draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private boolean myLocationEnabled;
    private InfoWindow infoWindow;

    BaiduMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Applied at once here; the Baidu SDK animates the change over time.
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.applyTo(mapStatus);
        }
    }

    /** Removes all overlays and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    /** For tests: the overlays added since the last clear(). */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** For tests. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** For tests. */
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** For tests: the info window last shown, null after clear(). */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
