/*
 * Sends an action code to a room-specific command endpoint, appending the room id as the last URL
 * path segment, and parses the reply into a SendCommandBean. Unlike the other meeting requests it
 * sends no headers and does not ask for a JSON body, so only the code parameter goes out; exec
 * posts it and logs success.
 */
package com.dortefen.wsrtc.network;

import com.dortefen.wsrtc.network.base.NetworkRequest;
import com.dortefen.wsrtc.util.GsonUtils;
import com.dortefen.wsrtc.util.UrlUtils;
import com.dortefen.wsrtc.util.WLogUtils;

import java.util.HashMap;
import java.util.Map;

public class SendCommandRequest extends BaseMeetingRequest<SendCommandBean> {

    private  String mAction;
    private  String mRoomId;

    public SendCommandRequest(CommonBean commonBean, String action, String roomId) {
        this.mCommonBean = commonBean;
        this.mAction = action;
        this.mRoomId = roomId;
    }



    @Override
    protected int getCode(SendCommandBean data) {
        return data.getCode();
    }

    @Override
    protected String getMsg(SendCommandBean data) {
        return data.getMessage();
    }

    @Override
    protected Map<String, String> createParams() {
        Map<String, String> params = new HashMap<>();
        params.put("code", mAction);
        return params;
    }

    @Override
    protected Map<String, String> createHeaders() {
        // Overrides BaseMeetingRequest so that none of the CommonBean headers are sent.
        return new HashMap<>();
    }

    @Override
    protected String createUrl() {
        // For example, room id "abc" yields the command URL followed by "/abc"; a null room id
        // would give "/null".
        return UrlUtils.getSendCommandUrl() + "/" + mRoomId;
    }

    @Override
    protected SendCommandBean parseJson(String json) {
        return GsonUtils.parseSendCommandJson(json);
    }

    public void exec(){
        postData(new NetworkRequest.RequestCallback<SendCommandBean>() {
            @Override
            public void onSuccess(int code, String message, SendCommandBean data) {
                WLogUtils.d(NetworkRequest.TAG , "onSuccess -> action : " +mAction+ "code : " + code + ", msg : " + message);
            }
        });
    }


    @Override
    protected boolean isRequestJson() {
        return false;
    }
}
