/*
 * Call-record message content. decode reads the final state, call type and duration; encode writes
 * them back together with extra; getPlainText chooses a bracketed summary label from the state and
 * the type.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.MsgContentType;

import org.json.JSONException;
import org.json.JSONObject;

public class IMCallMsg extends IMMessage {
    /**
     * 呼叫被取消
     */
    @SuppressWarnings("unused")
    public static final int CANCELED = 0;

    /**
     * 呼叫被对方拒绝
     */
    @SuppressWarnings("unused")
    public static final int REFUSED = 1;

    /**
     * 呼叫超时
     */
    @SuppressWarnings("unused")
    public static final int TIME_OUT = 2;

    /**
     * 呼叫已经挂断
     */
    @SuppressWarnings("unused")
    public static final int HANG_UP = 3;

    /**
     * 对方忙
     */
    @SuppressWarnings("unused")
    public static final int BUSY = 5;

    /**
     * 呼叫失败
     */
    @SuppressWarnings("unused")
    public static final int FAILED = 6;

    /**
     * 语音聊天
     */
    @SuppressWarnings("unused")
    public static final int CALL_TYPE_AUDIO = 1;

    /**
     * 视频聊天
     */
    @SuppressWarnings("unused")
    public static final int CALL_TYPE_VIDEO = 2;

    /**
     * ip语音聊天
     */
    @SuppressWarnings("unused")
    public static final int CALL_TYPE_IP = 3;

    /**
     * 微聊电话
     */
    @SuppressWarnings("unused")
    public static final int CALL_TYPE_MIX = 4;

    /**
     * 通话挂断时的状态
     */
    public int finalState;

    /**
     * 通话类型，语音or视频
     */
    public int callType;

    /**
     * 通话实际时长
     */
    public int durationInSeconds;

    public IMCallMsg() {
        super(MsgContentType.TYPE_CALL);
    }

    @Override
    public void decode(JSONObject jsonObject) {
        // optInt yields 0 for a missing key, so an absent final_state reads as CANCELED and an
        // absent call_type matches no case below.
        finalState = jsonObject.optInt("final_state");
        callType = jsonObject.optInt("call_type");
        durationInSeconds = jsonObject.optInt("duration_in_seconds");
    }

    @Override
    public String getPlainText() {
        // A failed call takes precedence over the type, e.g. finalState 6 with callType 2 gives
        // "[呼叫失败]" rather than the video label.
        if (finalState == FAILED) {
            return "[呼叫失败]";
        }
        switch (callType){
            case CALL_TYPE_AUDIO:
                return "[语音通话]";
            case CALL_TYPE_VIDEO:
                return "[视频通话]";
            case CALL_TYPE_IP:
                return "[免费电话]";
            case CALL_TYPE_MIX:
                return "[微聊电话]";
        }
        // Any other call type, including 0, gives an empty summary.
        return "";
    }

    @Override
    public void encode(JSONObject jsonObject) {
        // A null object is skipped, and a JSONException is swallowed, leaving whatever keys were
        // already put.
        if (null != jsonObject) {
            try {
                jsonObject.put("final_state", finalState);
                jsonObject.put("call_type", callType);
                jsonObject.put("duration_in_seconds", durationInSeconds);
                jsonObject.put("extra", extra);
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        // The sent form is the same as the stored form.
        encode(jsonObject);
    }
}
