package com.meltelin.douhui.model;

/**
 * A customer coordinate as the address lookup (3057) returns it, e.g. {"lng":116.38,"lat":39.91}.
 */
public class CustLngLat {
    /**
     * No code here assigns these fields, so both stay 0.0 until something fills them.
     */
    private double lng;
    private double lat;

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
