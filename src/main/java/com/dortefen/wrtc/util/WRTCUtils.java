/*
 * Shared constants for the calling layer: environment ids, parameter key names, call and device
 * status codes, call states, extension numbers, event ids and call report keys. Nothing here is
 * computed. Values overlap across groups, for example status 4001 and event "4001", so a code only
 * has meaning together with the group it was taken from.
 */
package com.dortefen.wrtc.util;

public class WRTCUtils {
    /**
     * Environment ids run from 0 to 3. The same numbers recur as EXT_NUMBER_0 to EXT_NUMBER_3, so
     * an int alone does not tell which one was meant.
     */
    public static final int ENV_FORMAL = 0;
    public static final int ENV_INTEGRATED = 1;
    public static final int ENV_DEBUG = 2;
    public static final int ENV_RD_DEBUG = 3;
    /**
     * Each key constant is exactly the literal string shown, so renaming a value changes the name
     * that anything using it writes or reads.
     */
    public static final String KEY_SOURCE = "source";
    public static final String KEY_USERID = "userid";
    public static final String KEY_RTC_APPID = "rtc_appid";
    public static final String KEY_IM_TOKEN = "im_token";
    public static final String KEY_IM_APPID = "im_appid";
    public static final String KEY_CLIENT_TYPE = "client_type";
    public static final String KEY_BUSINESS_PARAM = "bs_para";
    public static final String KEY_VOIP_PID = "pid";
    public static final String KEY_IS_MIXCALL_TYPE = "isMixCall";
    public static final String KEY_VOIP_TYPE = "voipType";
    /**
     * VOIP type values are strings, "0" and "1", not ints, so comparisons must use equals rather
     * than numeric checks.
     */
    public static final String VOIP_AUDIO_CALL_FIRST = "0";
    public static final String VOIP_TEL_CALL_FIRST = "1";
    /**
     * Connection type strings: "1" for p2p, "2" for relay and "0" for none, declared out of
     * numeric order.
     */
    public static final String PEER_CONNECTION_TYPE_P2P = "1";
    public static final String PEER_CONNECTION_TYPE_RELAY = "2";
    public static final String PEERCONNECTION_TYPE_NONE = "0";
    public static final String KEY_DEVICEID = "deviceid";
    /** 通话状态 **/
    public static final int STATUS_KEEP_ALIVE = 1000;
    /** 开始音频通话 **/
    public static final int STATUS_CALL_AUDIO = 1001;
    /** 开始视频通话 **/
    public static final int STATUS_CALL_VIDEO = 1002;
    /** 被叫接听 **/
    public static final int STATUS_INVITE_CALLEE_ACCEPT = 101;
    /** 视频通话接听(通知主叫) **/
    public static final int STATUS_INVITE_VIDEO_ACCEPT_TO_CALLER = 102;
    /** 滿房 **/
    public static final int STATUS_INVITE_FULLED = 103;
    /** 音频通话接听(通知主叫) **/
    public static final int STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER = 104;
    /** 主叫取消**/
    public static final int STATUS_INVITE_CALLER_CANCEL = 201;
    /** 被拒**/
    public static final int STATUS_INVITE_CALLEE_REFUSE = 202;
    /** 主叫挂断**/
    public static final int STATUS_CALLER_HANGUP = 203;
    /** 被叫挂断**/
    public static final int STATUS_CALLEE_HANGUP = 204;
    /**
     * 主叫未知原因中断
     */
    public static final int STATUS_CALLER_UNKOWN_INTERRUPT = 205;
    /**
     * 被叫未知原因中断
     */
    public static final int STATUS_CALLEE_UNKOWN_INTERRUPT = 206;

    /** 无人接听**/
    public static final int STATUS_INVITE_NO_ANSWER = 207;

    /** 忙线**/
    public static final int STATUS_INVITE_BUSY = 208;

    /**
     * 通道异常
     */
    public static final int STATUS_CHANNEL_ERROR = 2001;

    /**
     * 连接断开异常
     */
    public static final int STATUS_DISCONNECT_ERROR = 2002;

    /**
     * ICE服务器连接断开异常
     */
    public static final int STATUS_ICE_DISCONNECT = 2003;
    /**
     * 摄像头打开异常
     */
    public static final int STATUS_CAMERA_ERROR = 2004;
    /**
     * 网络情况正常
     */
    public static final int STATUS_NETWORK_NORMAL = 4001;
    /**
     * 网络不稳定
     */
    public static final int STATUS_NETWORK_LOW = 4002;
    /**
     * 帧率正常
     */
    public static final int STATUS_FRAMERATE_NORMAL = 4003;
    /**
     * 帧率低
     */
    public static final int STATUS_FRAMERATE_LOW = 4004;

    /**
     * 扩容成功,被叫加入房
     */
    public static final int STATUS_EXTEND_CALLEE_JOINTOROOM = 301;
    /**
     * Janus服务中断
     */
    public static final int STATUS_JANUS_INTERRUPT = 210;
    /**
     * 未知異常導致通話中斷
     */
    public static final int STATUS_UNKOWN_INTERRUPT = 209;

    /**
     * 通话状态
     * */
     public enum CALL_STATE {
        /**
         * Declaration order sets ordinal(): NEW is 0, RINGTONE 1, ICE 2 and COMMUNICATION 3.
         * Inserting a constant shifts every later ordinal.
         */
        WRTC_CALL_STATE_NEW,            // 新建
        WRTC_CALL_STATE_RINGTONE,       // 振铃
        WRTC_CALL_STATE_ICE,            // 连接初始化
        WRTC_CALL_STATE_COMMUNICATION   // 通话中
    }

    /**
     * Audio route statuses form the 3001 to 3004 series, with BLUETOOTH as 3004 declared just
     * below.
     */
    public static final int STATUS_AUDIO_SPEAKER = 3001;
    public static final int STATUS_AUDIO_EAR = 3002;
    public static final int STATUS_AUDIO_HEADSET = 3003;

    public static final int STATUS_AUDIO_BLUETOOTH = 3004;

    /**
     * Each EXT_NUMBER_n equals n, from 0 through 15.
     */
    public static final int EXT_NUMBER_0 = 0;
    public static final int EXT_NUMBER_1 = 1;
    public static final int EXT_NUMBER_2 = 2;
    public static final int EXT_NUMBER_3 = 3;
    public static final int EXT_NUMBER_4 = 4;
    public static final int EXT_NUMBER_5 = 5;
    public static final int EXT_NUMBER_6 = 6;
    public static final int EXT_NUMBER_7 = 7;
    public static final int EXT_NUMBER_8 = 8;
    public static final int EXT_NUMBER_9 = 9;
    public static final int EXT_NUMBER_10 = 10;
    public static final int EXT_NUMBER_11 = 11;
    public static final int EXT_NUMBER_12 = 12;
    public static final int EXT_NUMBER_13 = 13;
    public static final int EXT_NUMBER_14 = 14;
    public static final int EXT_NUMBER_15 = 15;



    /**
     * Caller-side event ids are strings from "4001" to "4011".
     */
    public static final String EVENT_ID_CALLER_INITIATE_CALL = "4001";
    public static final String EVENT_ID_CALLER_CANCEL_CALL = "4002";
    public static final String EVENT_ID_FROM_CALLEE_REFUSE_CALL = "4003";
    public static final String EVENT_ID_CALLER_CALL_TIMEOUT = "4004";
    public static final String EVENT_ID_CALLER_CALL_FAILED = "4005";
    public static final String EVENT_ID_CALLER_HANGUP = "4006";
    public static final String EVENT_ID_FROM_CALLEE_HANGUP = "4007";
    public static final String EVENT_ID_CALLER_CALL_INTERRUPT = "4008";
    public static final String EVENT_ID_CALLER_CONNECTION_TYPE = "4009";
    public static final String EVENT_ID_CALLER_FULLED_CALLEE = "4010";
    public static final String EVENT_ID_CALLER_INROOM_CALLEE = "4011";


    /**
     * Callee-side ids mirror the caller ones with "41" in place of "40". For example, "4006" is
     * the caller's own hangup and "4106" is that hangup seen from the callee, while "4107" pairs
     * with "4007" the other way round.
     */
    public static final String EVENT_ID_CALLEE_CALL = "4101";
    public static final String EVENT_ID_CALLEE_REFUSE_CALL = "4103";
    public static final String EVENT_ID_FROM_CALLER_HANGUP = "4106";
    public static final String EVENT_ID_CALLEE_CALL_FAILED = "4105";
    public static final String EVENT_ID_CALLEE_HANGUP = "4107";
    public static final String EVENT_ID_CALLEE_CALL_INTERRUPT = "4108";
    public static final String EVENT_ID_CALLEE_CONNECTION_TYPE = "4109";

    /**
     * Report keys use camelCase names such as "toId" and "roomId", unlike the snake_case keys
     * above, so the two sets are not interchangeable.
     */
    public static final String KEY_CALL_TO_ID = "toId";
    public static final String KEY_CALL_FROM_ID = "fromId";
    public static final String KEY_CALL_TO_SOURCE = "toSource";
    public static final String KEY_CALL_FROM_SOURCE = "fromSource";
    public static final String KEY_CALL_VERSION = "version";
    public static final String KEY_CALL_CONNECTION_TYPE = "connect";
    public static final String KEY_CALL_ERROR_CODE = "errorCode";
    public static final String KEY_CALL_DURATION = "duration";
    public static final String KEY_CALL_ROOMID = "roomId";

}
