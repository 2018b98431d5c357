/*
 * Posts a create-meeting request as JSON to the create-meeting URL and parses the reply into a
 * CreateMeetingBean, whose code and message are handed back through getCode and getMsg. The body
 * combines CommonBean fields with an optional room id and role given to the constructor.
 */
package com.dortefen.wsrtc.network;

import android.text.TextUtils;

import com.dortefen.wsrtc.util.GsonUtils;
import com.dortefen.wsrtc.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class CreateMeetingRequest extends BaseMeetingRequest<CreateMeetingBean> {

    private String mRoomId;
    private String mRole;

    public CreateMeetingRequest(CommonBean commonBean, String roomId, String role) {
        this.mCommonBean = commonBean;
        this.mRoomId = roomId;
        this.mRole = role;
    }

    /**
     * Leaves mRoomId and mRole null, so createParams falls back to the CommonBean values.
     */
    public CreateMeetingRequest(CommonBean commonBean) {
        this.mCommonBean = commonBean;
    }


    @Override
    protected int getCode(CreateMeetingBean data) {
        return data.getCode();
    }

    @Override
    protected String getMsg(CreateMeetingBean data) {
        return data.getMessage();
    }


    @Override
    protected String createUrl() {
        return UrlUtils.getCreteaMeetingUrl();
    }

    @Override
    protected Map<String, String> createParams() {
        Map<String, String> params = new HashMap<>();
        params.put("biz", mCommonBean.getBiz());
        params.put("cateId", mCommonBean.getCateId());
        params.put("userid", mCommonBean.getUserId());
        params.put("scene", mCommonBean.getScene());
        // TextUtils.isEmpty is true for null or "", so for example a roomId of "" with a bean room
        // of "r1" sends room_id "r1"; the role follows the same rule.
        String roomId = TextUtils.isEmpty(mRoomId) ? mCommonBean.getRoomId() : mRoomId;
        params.put("room_id", roomId);
        String role = TextUtils.isEmpty(mRole) ? mCommonBean.getRole() : mRole;
        params.put("role", role);
        params.put("roomExt", mCommonBean.getRoomExt());
        return params;
    }

    @Override
    protected CreateMeetingBean parseJson(String response) {
        return GsonUtils.parseCreateMeetingJson(response);
    }

    @Override
    protected boolean isRequestJson() {
        return true;
    }
}
