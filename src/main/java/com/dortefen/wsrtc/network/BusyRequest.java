/*
 * Reports a busy reply for a given channel by reusing OperateMeetingRequest with action "6", but
 * sends the caller's channel id as room_id instead of the room id held in CommonBean.
 */
package com.dortefen.wsrtc.network;

import java.util.HashMap;
import java.util.Map;

public class BusyRequest extends OperateMeetingRequest{

    private String mChannelId;

    public BusyRequest(CommonBean commonBean , String channelId){
        super(commonBean , "6");
        this.mChannelId = channelId;
    }

    @Override
    protected Map<String, String> createParams() {
        Map<String , String> params = new HashMap<>();
        params.put("userid", mCommonBean.getUserId());
        params.put("room_id" , mChannelId);
        params.put("action" , "6");
        params.put("role" , mCommonBean.getRole());
        params.put("msg" , "");
        return params;
    }
}
