/*
 * Parses a signaling response JSON string into code, message, routing and client fields. The
 * constructor parses at once and catches any exception, logging it, so a bad message yields an
 * object with default fields instead of failing the caller.
 */
package com.dortefen.wsrtc.network;

import com.dortefen.wsrtc.util.WLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseResponseBean {

    private  final String TAG = ParseResponseBean.class.getSimpleName();

    private int    mCode;
    private String mMessage;
    private String mType;
    private String mResponse;
    private String mTransaction;
    private String mRoomId;         // 通道ID
    private int    mStreamIndex;
    private String mClientId;

    public ParseResponseBean(String msg) {
        try {
            parseJson(msg);
        } catch (Exception e) {
            WLogUtils.e(TAG , "ParseResponseBean --> message : " + msg +"," +"e:" + e.toString() );
            e.printStackTrace();
        }
    }

    /**
     * Being protected, this can be overridden, but it runs from the constructor before any
     * subclass field initializers, so an override must not depend on subclass state.
     */
    protected void parseJson(String msg) throws JSONException {
        JSONObject json = new JSONObject(msg);
        // A missing or non-numeric code becomes 0, so a code of 0 cannot be told apart from an
        // absent one.
        mCode = json.optInt("code");
        mMessage = json.optString("message");
        mType = json.optString("type");
        mResponse = json.optString("response");
        mTransaction = json.optString("transaction");
        mRoomId = json.optString("room_id");
        // Client data is optional; without it the stream index stays 0 and the client id stays
        // null, and a non-object client value throws after the earlier fields are set.
        if(json.has("client")){
            JSONObject clientJson = json.getJSONObject("client");
            mStreamIndex = clientJson.optInt("stream_index");
            mClientId = clientJson.optString("client_id") ;
        }
    }

    /**
     * 返回码
     */
    public int getCode() {
        return mCode;
    }
    public String getMessage() {
        return mMessage;
    }
    public String getType() {
        return mType;
    }

    /**
     * 指令描述
     */
    public String getResponse() {
        return mResponse;
    }


    public String getTransaction() {
        return mTransaction;
    }


    /**
     * 通道ID
     */
    public String getRoomId() {
        return mRoomId;
    }

    public int getStreamIndex() {
        return mStreamIndex;
    }

    public String getClientId() {
        return mClientId;
    }

    @Override
    public String toString() {
        return "WSRTCParseResponseInfo{" +
                "code=" + mCode +
                ", message='" + mMessage + '\'' +
                ", type='" + mType + '\'' +
                ", response='" + mResponse + '\'' +
                ", transaction='" + mTransaction + '\'' +
                ", room_id='" + mRoomId + '\'' +
                ", stream_index=" + mStreamIndex +
                ", client_id='" + mClientId + '\'' +
                '}';
    }
}
