/*
 * Parses the JSON body of an incoming signaling request into plain fields that the
 * MeetingMessageListener callbacks read. Parsing happens once, in the constructor; a malformed
 * body is logged and leaves the fields at their defaults (null for strings, 0 for ints), so
 * callers get an object either way.
 */
package com.dortefen.wsrtc.network;

import com.dortefen.wsrtc.util.WLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseRequestBean {

    private final String TAG = ParseRequestBean.class.getSimpleName();

    private  String mRequest;
    private  String mType;
    private  int    mMsgCode;
    private  String mTransaction;
    private  String mRoomId;
    private  int    mStreamIndex;
    private  String mClientId;
    private  String mBody;

    public ParseRequestBean(String msg) {
        try {
            parseJson(msg);
        } catch (JSONException e) {
            WLogUtils.e(TAG , "ParseRequestBean --> msg : " + msg + " ," +"e :" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * optString and optInt return "" and 0 for absent keys, so a valid body missing a key gives
     * empty values rather than null.
     */
    private void parseJson(String msg) throws JSONException {
        JSONObject json = new JSONObject(msg);
        mRequest = json.optString("request");
        mRoomId = json.optString("room_id");
        mType = json.optString("type");
        mMsgCode = json.optInt("msgcode");
        mTransaction = json.optString("transaction");
        // If body is a nested object, optString returns its JSON text.
        mBody = json.optString("body");
        // The nested client object is optional; without it mStreamIndex stays 0 and mClientId
        // stays null, and a client value that is not an object throws JSONException after the
        // top-level fields are already set.
        if(json.has("client")){
            JSONObject clientJson = json.getJSONObject("client");
            mStreamIndex = clientJson.optInt("stream_index");
            mClientId = clientJson.optString("client_id") ;
        }
    }

    /**
     * 指令描述
     */
    public String getRequest() {
        return mRequest;
    }
    public String getType() {
        return mType;
    }
    public int getMsgCode() {
        return mMsgCode;
    }
    public String getTransaction() {
        return mTransaction;
    }
    public String getRoomId() {
        return mRoomId;
    }
    public int getStreamIndex() {
        return mStreamIndex;
    }
    public String getClientId() {
        return mClientId;
    }
    public String getBody() {
        return mBody;
    }

    @Override
    public String toString() {
        return "ParseRequestBean{" +
                "TAG='" + TAG + '\'' +
                ", mRequest='" + mRequest + '\'' +
                ", mType='" + mType + '\'' +
                ", mMsgCode=" + mMsgCode +
                ", mTransaction='" + mTransaction + '\'' +
                ", mRoomId='" + mRoomId + '\'' +
                ", mStreamIndex=" + mStreamIndex +
                ", mClientId='" + mClientId + '\'' +
                '}';
    }
}
