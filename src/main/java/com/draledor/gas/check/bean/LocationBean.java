/*
 * Fixed pair of latitude and longitude doubles, set once in the constructor and read through
 * getters.
 */
package com.draledor.gas.check.bean;

/**
 * A latitude/longitude pair.
 */
public class LocationBean {

    private double lat;
    private double lng;

    public LocationBean(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
