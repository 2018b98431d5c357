/*
 * An address record that Android's Parcelable mechanism can pass between components. writeToParcel
 * writes the six strings and then the three ints, and the Parcel constructor reads them back in
 * the same order. The getters and setters wrap each field directly, with no checks.
 */
package com.dortefen.jobb.information.vo.protoconfig;

import android.os.Parcel;
import android.os.Parcelable;

public class CompAddressInfoVo implements Parcelable {

    private String lon;
    private String address;
    private String lat;
    private String cityName;
    private int sqId;
    private int plocalid;
    private int cityId;
    private String sqName;
    private String localName;

    /**
     * The read order must mirror writeToParcel exactly. That order is lon, address, lat, cityName,
     * sqName and localName, then sqId, plocalid and cityId. It differs from the field declaration
     * order, where sqId comes before sqName. Reordering either side shifts values into the wrong
     * fields.
     */
    protected CompAddressInfoVo(Parcel in) {
        lon = in.readString();
        address = in.readString();
        lat = in.readString();
        cityName = in.readString();
        sqName = in.readString();
        localName = in.readString();
        sqId = in.readInt();
        plocalid = in.readInt();
        cityId = in.readInt();
    }

    /**
     * Android rebuilds instances through this static CREATOR field. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CompAddressInfoVo> CREATOR = new Creator<CompAddressInfoVo>() {
        @Override
        public CompAddressInfoVo createFromParcel(Parcel in) {
            return new CompAddressInfoVo(in);
        }

        @Override
        public CompAddressInfoVo[] newArray(int size) {
            return new CompAddressInfoVo[size];
        }
    };

    /**
     * Leaves every string null and every int 0. Parcel.writeString accepts null, so a default
     * instance still round-trips through a Parcel.
     */
    public CompAddressInfoVo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lon);
        dest.writeString(address);
        dest.writeString(lat);
        dest.writeString(cityName);
        dest.writeString(sqName);
        dest.writeString(localName);
        dest.writeInt(sqId);
        dest.writeInt(plocalid);
        dest.writeInt(cityId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCityname() {
        return cityName;
    }

    public void setCityname(String cityName) {
        this.cityName = cityName;
    }

    public int getSqid() {
        return sqId;
    }

    public void setSqid(int sqId) {
        this.sqId = sqId;
    }

    public int getPlocalid() {
        return plocalid;
    }

    public void setPlocalid(int plocalid) {
        this.plocalid = plocalid;
    }

    public int getCityid() {
        return cityId;
    }

    public void setCityid(int cityId) {
        this.cityId = cityId;
    }

    public String getSqname() {
        return sqName;
    }

    public void setSqname(String sqName) {
        this.sqName = sqName;
    }

    public String getLocalname() {
        return localName;
    }

    public void setLocalname(String localName) {
        this.localName = localName;
    }
}
