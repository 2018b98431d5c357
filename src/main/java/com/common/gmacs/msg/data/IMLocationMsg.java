/*
 * Holds a shared location (address, coordinates, map source and trade type) and maps it to and
 * from JSON, using the same keys in both directions. Coordinates whose map source is "google" go
 * through transformCoordinate when decoded; all others are kept as given.
 */
package com.common.gmacs.msg.data;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 坐标消息
 */
public class IMLocationMsg extends IMMessage {

    // 地址
    public String mAddress;
    // 地图来源，默认百度
    public String mFromMapType = "baidu";
    // 经度
    public double mLongitude;
    // 纬度
    public double mLatitude;
    // 业务分类标识
    public int mTradeType;

    public IMLocationMsg() {
        super("location");
    }

    /**
     * @param longitude 经度
     * @param latitude  纬度
     * @param address   详细地址
     * @param extra     附加字段
     */
    public IMLocationMsg(double longitude, double latitude,
                         String address, String extra) {
        super("location");
        this.mAddress = address;
        this.mLongitude = longitude;
        this.mLatitude = latitude;
        this.extra = extra;
    }

    @Override
    public void decode(JSONObject json) {
        this.mAddress = json.optString("address");
        // A missing source counts as "baidu", the same default the field starts with.
        this.mFromMapType = json.optString("map_source", "baidu");

        // Missing or non-numeric coordinates become 0.0.
        double lng = json.optDouble("longitude", 0.0);
        double lat = json.optDouble("latitude", 0.0);

        if (mFromMapType.equals("google")) {
            // transformCoordinate takes and returns latitude first, the reverse of the
            // longitude-first fields.
            double transformedLocation[] = transformCoordinate(lat, lng);
            this.mLatitude = transformedLocation[0];
            this.mLongitude = transformedLocation[1];
        } else {
            this.mLongitude = lng;
            this.mLatitude = lat;
        }

        this.mTradeType = json.optInt("tradeType");
    }

    @Override
    public void encode(JSONObject json) {
        try {
            json.put("address", mAddress);
            json.put("map_source", mFromMapType);
            json.put("longitude", mLongitude);
            json.put("latitude", mLatitude);
            json.put("tradeType", mTradeType);
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void encodeForSending(JSONObject json) {
        // Sending uses the full stored form, including map_source and tradeType.
        encode(json);
    }

    @Override
    public boolean checkDataValidity() {
        // Only the address is checked; coordinates of 0,0 still pass.
        return !TextUtils.isEmpty(mAddress);
    }

    // 对google来源的坐标做偏移转换，返回{纬度, 经度}
    private double[] transformCoordinate(double latitude, double longitude) {
        // Works in polar form: the length and angle of (longitude, latitude) are nudged by small
        // sine and cosine terms, then turned back into x and y and shifted by fixed offsets.
        double z = Math.sqrt(latitude * latitude + longitude * longitude) + 0.00002 * Math.sin(latitude * Math.PI);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * Math.PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lng};
    }

    @Override
    public String getPlainText() {
        return "[\u4f4d\u7f6e]";
    }
}
