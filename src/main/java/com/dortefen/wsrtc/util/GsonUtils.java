/*
 * Turns server JSON responses into meeting and command beans with org.json. Each parser creates
 * its bean first and returns it even when parsing throws JSONException, so callers always get a
 * bean. Fields the parse does not reach keep the bean's default values.
 */
package com.dortefen.wsrtc.util;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wsrtc.network.CreateMeetingBean;
import com.dortefen.wsrtc.network.CreateMeetingDataBean;
import com.dortefen.wsrtc.network.OperateMeetingBean;
import com.dortefen.wsrtc.network.SendCommandBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {
    private static final String TAG = GsonUtils.class.getSimpleName();
    /**
     * Reads code and message with opt calls, which give 0 and "" when the field is missing; the
     * data block is read only when code is 0.
     */
    public static CreateMeetingBean parseCreateMeetingJson(String json){
        CreateMeetingBean createMeetingBean=new CreateMeetingBean();
        try {
            // The data bean is attached before parsing, so getData() returns an object even if the
            // JSON fails to parse.
            CreateMeetingDataBean createMeetingDataBean=new CreateMeetingDataBean();
            createMeetingBean.setData(createMeetingDataBean);
            JSONObject jsonObject=new JSONObject(json);
            createMeetingBean.setCode(jsonObject.optInt("code"));
            createMeetingBean.setMessage(jsonObject.optString("message"));


            if(createMeetingBean.getCode()==0){
                JSONObject data=jsonObject.optJSONObject("data");
                createMeetingDataBean.setRoomId(data.optString("roomId"));
                createMeetingDataBean.setAppId(data.optString("appId"));
                // getInt and getLong throw when a field is missing, so a response without
                // channelSource leaves mode, rtcToken and ttl unset, while roomId and appId are
                // already filled.
                createMeetingDataBean.setChannelSource(data.getInt("channelSource"));
                createMeetingDataBean.setMode(data.getInt("mode"));
                createMeetingDataBean.setRtcToken(data.optString("rtcToken"));
                createMeetingDataBean.setTtl(data.getLong("ttl"));
            }

        } catch (JSONException e) {
            // the response may carry the rtc token, so only its length is logged
            LogProxy.d( TAG  ,"parseCreateMeetingJson -> json length : " + (json == null ? 0 : json.length()) );
            e.printStackTrace();
        }
        return createMeetingBean;
    }



    public static OperateMeetingBean parseOperateMeetingJson(String json){
        OperateMeetingBean operateMeetingBean=new OperateMeetingBean();
        try {
            JSONObject jsonObject=new JSONObject(json);
            operateMeetingBean.setCode(jsonObject.optInt("code"));
            operateMeetingBean.setMessage(jsonObject.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operateMeetingBean;
    }

    public static SendCommandBean parseSendCommandJson(String json){
        SendCommandBean sendCommandBean=new SendCommandBean();
        try {
            JSONObject jsonObject=new JSONObject(json);
            // This response uses errcode and errmsg rather than code and message, but the values
            // go into the same setters.
            sendCommandBean.setCode(jsonObject.optInt("errcode"));
            sendCommandBean.setMessage(jsonObject.optString("errmsg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendCommandBean;
    }
}
