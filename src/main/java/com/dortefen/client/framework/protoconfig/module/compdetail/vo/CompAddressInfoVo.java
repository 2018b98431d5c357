/*
 * Carries a company address with its coordinates and its city, district and business-area names
 * and ids, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the nine fields in one fixed order: six strings, then three ints. Any field
 * that is added or moved must change in both methods in step, or reading will shift values into
 * the wrong fields.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公司地址信息 (工作地点 通勤时间共用这个对象)
 */
public class CompAddressInfoVo implements Parcelable {
    /**
     * Longitude and latitude are kept as String, so no numeric check or conversion happens in this
     * class.
     */
    private String lon;	//经度
    private String address;	//具体地区 ：原始办公地址
    private String lat;	//纬度
    private String cityName;	//城市
    private String sqName;	//商圈
    private String localName;	//城区
    private int sqId;	//商圈id
    private int plocalid;	//城区id
    private int cityId;	//城市id

    /**
     * Reads in exactly the order writeToParcel writes: lon, address, lat, cityName, sqName,
     * localName, then sqId, plocalid, cityId.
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
     * Parcel uses this creator to rebuild instances; newArray only makes an array of nulls of the
     * requested size.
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

    public CompAddressInfoVo() {}

    @Override
    public int describeContents() {
        return 0;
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

    /**
     * Accessor names use lowercase forms such as getCityname, getSqid and getSqname, while the
     * fields are camel case; callers must use these names as they stand.
     */
    public String getCityname() {
        return cityName;
    }

    public void setCityname(String cityname) {
        cityName = cityname;
    }

    public int getSqid() {
        return sqId;
    }

    public void setSqid(int sqid) {
        sqId = sqid;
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

    public void setCityid(int cityid) {
        cityId = cityid;
    }

    public String getSqname() {
        return sqName;
    }

    public void setSqname(String sqname) {
        this.sqName = sqname;
    }

    public String getLocalname() {
        return localName;
    }

    public void setLocalname(String localname) {
        this.localName = localname;
    }
}
