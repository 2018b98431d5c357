package com.baidu.mapapi.search.geocode;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): what to geocode: an address in a city.
 */
public class GeoCodeOption {
    String address;
    String city;

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }
}
