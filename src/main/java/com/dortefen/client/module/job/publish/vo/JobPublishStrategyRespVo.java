/*
 * Serializable address and location record for job publishing, holding type, name, address text,
 * city, local and circle ids and names, coordinates, and two flags. Ids and coordinates are stored
 * as strings. The int and Double getters parse them on each call and return 0 when the value is
 * empty or cannot be parsed, while the int setters store the decimal text. getLat and getLon also
 * rewrite a stored "NaN" to "0".
 */
package com.dortefen.client.module.job.publish.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class JobPublishStrategyRespVo implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization accept stored instances as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -3354715129184335519L;

    private String type;
    private String name;
    private String address;
    private String cityName;
    private String lat;
    private String lon;
    private String cityId;
    private String addressId;
    private String localId;
    private String sqId;
    private String localName;
    private String sqName;

    private boolean uncomplete = false;

    private boolean showgift;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityname() {
        return cityName;
    }

    public void setCityname(String cityname) {
        this.cityName = cityname;
    }

    public String getLat() {
        // Unlike getLatD, this changes the field itself, so after one call toString also shows "0"
        // where it showed "NaN".
        if ("NaN".equals(lat)) {
            lat = "0";
        }
        return lat;
    }

    public Double getLatD() {
        // Starting at 0 means an empty or null lat returns 0.0. For example, "31.2" gives 31.2,
        // while "abc" throws NumberFormatException, which the catch below handles, leaving 0.
        double outI = 0;
        if (!TextUtils.isEmpty(lat)) {
            try {
                outI = Double.parseDouble(lat);
                // parseDouble accepts the text "NaN" and yields NaN, which is mapped to 0 here so
                // callers never see NaN.
                if (Double.isNaN(outI)) {
                    outI = 0;
                }
            } catch (Exception e) {
                // The exception is only printed; the caller still receives 0.
                e.printStackTrace();
            }
        }
        return outI;
    }

    public Double getLonD() {
        // Same parse-or-0 rule as getLatD, applied to lon.
        double outI = 0;
        if (!TextUtils.isEmpty(lon)) {
            try {
                outI = Double.parseDouble(lon);
                if (Double.isNaN(outI)) {
                    outI = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outI;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        // Same in-place "NaN" to "0" rewrite as getLat.
        if ("NaN".equals(lon)) {
            lon = "0";
        }
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCityid() {
        return cityId;
    }

    public int getCityidInt() {
        // parseInt rejects decimals and surrounding spaces, so "12.0" or " 12" return 0 here, as
        // does an empty or null cityId.
        int cid = 0;
        if (!TextUtils.isEmpty(cityId)) {
            try {
                cid = Integer.parseInt(cityId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cid;
    }

    public void setCityid(int cityid) {
        // Stores the decimal text, so setCityid(0) stores "0" and getCityid then returns "0", not
        // null.
        this.cityId = String.valueOf(cityid);
    }

    public void setCityid(String cityid) {
        this.cityId = cityid;
    }

    public String getAddressid() {
        return addressId;
    }

    public void setAddressid(String addressid) {
        this.addressId = addressid;
    }

    public String getLocalid() {
        return localId;
    }

    public int getLocalidInt() {
        // Same parse-or-0 rule as getCityidInt, applied to localId.
        int lid = 0;
        if (!TextUtils.isEmpty(localId)) {
            try {
                lid = Integer.parseInt(localId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lid;
    }

    public void setLocalid(String localid) {
        this.localId = localid;
    }

    public void setLocalid(int localid) {
        this.localId = String.valueOf(localid);
    }

    /**
     * The circle getters and setters read and write the sqId and sqName fields.
     */
    public String getCircleid() {
        return sqId;
    }

    public int getCircleidInt() {
        // Same parse-or-0 rule as getCityidInt, applied to sqId.
        int sid = 0;
        if (!TextUtils.isEmpty(sqId)) {
            try {
                sid = Integer.parseInt(sqId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sid;
    }

    public void setCircleid(String sqid) {
        this.sqId = sqid;
    }

    public void setCircleid(int sqid) {
        this.sqId = String.valueOf(sqid);
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getCircleName() {
        return sqName;
    }

    public void setCircleName(String sqName) {
        this.sqName = sqName;
    }

    public boolean isUncomplete() {
        return uncomplete;
    }

    public void setUncomplete(boolean uncomplete) {
        this.uncomplete = uncomplete;
    }

    public boolean isShowgift() {
        return showgift;
    }

    public void setShowgift(boolean showgift) {
        this.showgift = showgift;
    }

    @Override
    public String toString() {
        // Prints the raw lat and lon fields, so a stored "NaN" appears here unless getLat or
        // getLon has already run; localName, sqName and the two flags are not included.
        StringBuffer sb = new StringBuffer();
        sb.append("JobPublishStrategyRespVo [ ");
        sb.append("type =" + type);
        sb.append(", name=" + name);
        sb.append(", address=" + address);
        sb.append(", cityname=" + cityName);
        sb.append(", lat=" + lat);
        sb.append(", lon=" + lon);
        sb.append(", cityid=" + cityId);
        sb.append(", addressid=" + addressId);
        sb.append(", localid=" + localId);
        sb.append(", circleid=" + sqId);
        sb.append("]");
        return sb.toString();
    }

}
