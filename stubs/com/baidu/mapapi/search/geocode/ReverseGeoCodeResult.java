package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): the address of a point and the places there.
 */
public class ReverseGeoCodeResult {
    private final LatLng location;
    private final String address;
    private final List<PoiInfo> poiList;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(LatLng location, String address, List<PoiInfo> poiList, String city) {
        this.location = location;
        this.address = address;
        this.poiList = poiList;
        this.addressDetail.city = city;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /**
     * Only the city; the SDK also gives province, district and street.
     */
    public static class AddressComponent {
        public String city;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
