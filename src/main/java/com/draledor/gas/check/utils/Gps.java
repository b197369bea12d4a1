/*
 * Holds one latitude and longitude pair in degrees, set at construction and exposed only through
 * getters, as PositionUtil returns it.
 */
package com.draledor.gas.check.utils;

/**
 * 经纬度坐标
 */
public class Gps {
    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
