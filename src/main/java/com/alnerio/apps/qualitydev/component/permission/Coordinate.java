/*
 * Immutable longitude and latitude pair from one fix, built by LocationHelper; the constructor
 * takes longitude first.
 */
package com.alnerio.apps.qualitydev.component.permission;

/**
 * 一次定位得到的经纬度（bd09ll）
 */
public class Coordinate {

    private final double longitude;
    private final double latitude;

    public Coordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
