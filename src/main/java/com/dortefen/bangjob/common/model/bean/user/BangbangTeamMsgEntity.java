/*
 * Holds one response record: two dates, message text, a result code and message, a state and a
 * type. It is filled either by the constructor or by parsing a JSON string in wapper. wapper reads
 * each known key only when it is present and overwrites the matching field. Keys missing from the
 * JSON keep whatever the object already held, so repeated calls merge values.
 */
package com.dortefen.bangjob.common.model.bean.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BangbangTeamMsgEntity implements Serializable {
    private long mCheckDate;
    private long mDateTime;
    private String mMessage;
    private int mResultCode;
    private String mResultMsg;
    private int mState;
    private int mType;

    public BangbangTeamMsgEntity() {
    }

    public BangbangTeamMsgEntity(long checkDate, long dateTime,
                                 String message, int resultcode, String resultmsg,
                                 int state, int type) {
        this.mCheckDate = checkDate;
        this.mDateTime = dateTime;
        this.mMessage = message;
        this.mResultCode = resultcode;
        this.mResultMsg = resultmsg;
        this.mState = state;
        this.mType = type;
    }

    public long getCheckDate() {
        return mCheckDate;
    }

    public void setCheckDate(long mCheckDate) {
        this.mCheckDate = mCheckDate;
    }

    public long getDateTime() {
        return mDateTime;
    }

    public void setDateTime(long mDateTime) {
        this.mDateTime = mDateTime;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public String getResultMsg() {
        return mResultMsg;
    }

    public void setResultMsg(String mResultMsg) {
        this.mResultMsg = mResultMsg;
    }

    public int getState() {
        return mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Parses result in a fixed key order and stops at the first JSONException, printing its stack
     * trace. Fields written before the failure keep their new values. For example,
     * {"checkdate":5,"datetime":"x"} sets mCheckDate to 5, then getLong on "x" throws, and
     * mDateTime and every later field stay unchanged.
     */
    public void wapper(String result) {

        try {
            JSONObject resultObj = new JSONObject(result);
            if (resultObj.has("checkdate"))
                mCheckDate = resultObj.getLong("checkdate");

            if (resultObj.has("datetime"))
                mDateTime = resultObj.getLong("datetime");

            if (resultObj.has("message"))
                mMessage = resultObj.getString("message");

            if (resultObj.has("resultcode"))
                mResultCode = resultObj.getInt("resultcode");

            if (resultObj.has("resultmsg"))
                mResultMsg = resultObj.getString("resultmsg");

            // state is read as a string and converted with Integer.parseInt. A non-numeric value
            // throws NumberFormatException, which the JSONException catch does not handle, so it
            // reaches the caller.
            if (resultObj.has("state"))
                mState = Integer.parseInt(resultObj.getString("state"));

            if (resultObj.has("type"))
                mType = resultObj.getInt("type");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
