/*
 * Carries a call state from the JS video bridge: one of the STATUS_* codes plus duration,
 * direction, call kind and an optional callback JSON string.
 */
package com.dortefen.bangjob.job.model.vo;

public class JSVideoStateVo {

    /**
     * Codes 0 to 3 are cancel, refuse, invite timeout and hang-up; codes 4 to 7 are connection
     * results and switches to audio.
     */
    public static final int STATUS_CANCELED = 0;
    public static final int STATUS_REFUSED = 1;
    public static final int STATUS_INVITING_TIME_OUT = 2;
    public static final int STATUS_HANG_UP = 3;

    public static final int STATUS_VIDEO_SUCCESS = 4;
    public static final int STATUS_AUDIO_SUCCESS = 5;
    public static final int STATUS_VIDEO_INVITING_SWITCH_TO_AUDIO = 6;
    public static final int STATUS_VIDEO_SUCCESS_SWITCH_TO_AUDIO = 7;

    // 脸面js音视频回调 业务端发起音视频成功回调
    public static final int STATUS_FACE_TO_JS_CALLBACK = 8;

    // 脸面js切换音频发送具体歌视频回调
    public static final int STATUS_FACE_TO_CHANGE_CALLBACK = 9;

    // 脸面JS切换音频，已接受音频请求，产生首页回调
    public static final int STATUS_FACE_TO_EB2MB_CALLBACK = 10;

    public static final int STATUS_REQUEST_ROOM_INFO_CALLBACK = 11;

    public int state;
    public int durationInSeconds;
    public boolean isSelfAction;//自己主动发起的结束（挂断）,对方代码自己不用处理
    public boolean isVideoCall;
    /**
     * No constructor sets this, so it stays null unless it is assigned directly.
     */
    public String callbackJson;

    public JSVideoStateVo(int state, int durationInSeconds, boolean isSelfAction, boolean isVideoCall) {
        this.state = state;
        this.durationInSeconds = durationInSeconds;
        this.isSelfAction = isSelfAction;
        this.isVideoCall = isVideoCall;
    }

    /**
     * Leaves the duration at 0 and both flags false.
     */
    public JSVideoStateVo(int state) {
        this.state = state;
    }

    public JSVideoStateVo() {
    }
}
