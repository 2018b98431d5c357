/*
 * Sends one call-control action, chosen by the action code, for the room in CommonBean as a JSON
 * post and logs the result. SignalRequestManager creates a new instance for each action and calls
 * exec at once, and BusyRequest subclasses it to change the room id. The msg field carries free
 * text, and the two-argument constructor sends it empty.
 */
package com.dortefen.wsrtc.network;

import com.dortefen.wsrtc.network.base.NetworkRequest;
import com.dortefen.wsrtc.util.GsonUtils;
import com.dortefen.wsrtc.util.UrlUtils;
import com.dortefen.wsrtc.util.WLogUtils;

import java.util.HashMap;
import java.util.Map;

public class OperateMeetingRequest extends BaseMeetingRequest<OperateMeetingBean> {


    /**
     操作类型：
     0：语音接听
     1：接受邀请
     2：透传消息
     3：取消
     4：拒绝邀请
     5：挂断
     6：忙线
     7：切换到语音
     8：切换到视频
     */
    private String mAction;
    private String msg;

    /**
     * Delegates with an empty msg, so the body still contains a msg key.
     */
    public OperateMeetingRequest(CommonBean commonBean, String action) {
        this(commonBean, "", action);
    }


    public OperateMeetingRequest(CommonBean commonBean, String msg, String action) {
        this.mCommonBean = commonBean;
        this.msg = msg;
        this.mAction = action;
    }


    @Override
    protected int getCode(OperateMeetingBean data) {
        return data.getCode();
    }

    @Override
    protected String getMsg(OperateMeetingBean data) {
        return data.getMessage();
    }

    @Override
    protected Map<String, String> createParams() {

        Map<String, String> params = new HashMap<>();
        params.put("userid", mCommonBean.getUserId());
        params.put("room_id", mCommonBean.getRoomId());
        // Holds a string code from the action list above, for example "5" for hang-up.
        params.put("action", mAction);
        params.put("role" , mCommonBean.getRole());
        params.put("msg", msg);
        return params;
    }


    @Override
    protected String createUrl() {
        return UrlUtils.getOperateMeetingUrl();
    }

    @Override
    protected OperateMeetingBean parseJson(String json) {
        return GsonUtils.parseOperateMeetingJson(json);
    }

    /**
     * The callback overrides only onSuccess, which logs, so the caller of exec gets no result
     * back.
     */
    public void exec() {
        postData(new NetworkRequest.RequestCallback<OperateMeetingBean>() {
            @Override
            public void onSuccess(int code, String message, OperateMeetingBean data) {
                WLogUtils.d(NetworkRequest.TAG, "onSuccess -> action : " + mAction + "code : " + code + ", msg : " + message);
            }
        });
    }

    @Override
    protected boolean isRequestJson() {
        return true;
    }
}
