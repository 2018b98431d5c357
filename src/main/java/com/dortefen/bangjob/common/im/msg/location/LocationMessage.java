package com.dortefen.bangjob.common.im.msg.location;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * A shared place: its address and coordinates.
 */
public class LocationMessage extends AbstractMessage {

    /**
     * Shown on the row and passed to the map preview with the coordinates.
     */
    private String address;
    /**
     * Latitude and longitude stay 0.0 when never set.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
