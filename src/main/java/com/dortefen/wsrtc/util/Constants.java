/*
 * Shared keys, fixed values and numeric codes for the call signalling and status reporting code.
 * String constants named KEY_* are map or JSON field names and VALUE_* are the values paired with
 * them. ACTION_* are digit strings for call actions. STATUS_* are integers grouped by hundreds or
 * thousands according to the comments beside them. Some different names hold equal strings, such
 * as KEY_CODE and CODE, so either name can be used to read the same field.
 */
package com.dortefen.wsrtc.util;

public  class Constants {
    public final static String KEY_PLATFORM = "platform";
    /**
     * Value sent under KEY_PLATFORM; it is used as it stands and is not an OS name like
     * OS_TYPE_ANDROID.
     */
    public final static String VALUE_PLATFORM = "a";
    public final static String KEY_USERID = "userid";
    public final static String KEY_DEVICEID = "deviceid";
    public final static String KEY_LOGIN_TYPE = "logintype";
    public final static String KEY_ENCRY = "encry";
    public final static String KEY_RTC_APPID = "rtc_appid";
    public final static String KEY_BIZ = "biz";
    public final static String KEY_SCENE = "scene";
    public final static String KEY_CATE_ID = "cateId";
    public final static String KEY_CLIENT_TYPE = "client_type";
    public final static String KEY_CLIENT_INNER_VERSION = "client_inner_version";
    public final static String KEY_ROLE = "role";
    public final static String KEY_OS_TYPE = "os_type";
    public final static String KEY_ROOM_EXT = "roomExt";
    public final static String KEY_AI_SCENE = "ai_scence_transfer_info";
    public final static String KEY_ACTION = "action";
    public final static String KEY_CODE = "code";
    public final static String KEY_SOURCE = "source";
    public final static String KEY_IM_TOKEN = "im_token";
    public final static String KEY_IM_APPID = "im_appid";
    public final static String KEY_MESSAGE = "msg";


    public final static String OS_TYPE_ANDROID="android";
    public final static String VALUE_LOGIN_TYPE = "1v1";
    public final static String  VALUE_WRTM_APPID = "new1v1";
    public final static  String VALUE_ENCRY = "true";//true代表加密，false代表不加密

    public final static String STREAM_INDEX = "stream_index";
    /**
     * Same string as KEY_CODE and the "code" field read in GsonUtils, so each name reads or writes
     * the same field.
     */
    public final static String CODE = "code";
    public final static String EXTEND = "extend";
    public static final String REQUEST = "request";
    public static final String RESPONSE = "response";
    public static final String CLIENT = "client";
    public static final String TRANSMIT = "transmit";
    public static final String TRANSACTION = "transaction";
    public static final String SERVERINFO = "serverinfo";
    public static final String BODY = "body";
    public static final String TYPE = "type";
    public static final String BYE = "bye";
    public static final String MESSAGE = "message";
    /**
     * Actions are strings, not ints, so comparisons must use equals; the audio accept value "0"
     * comes before accept "1" even though it is declared after it.
     */
    public static final String ACTION_ACCEPT = "1";
    public static final String ACTION_TRANSMIT= "2";
    public static final String ACTION_AUDIO_ACCEPT = "0";
    public static final String ACTION_CANCEL = "3";
    public static final String ACTION_REFUSE = "4";
    public static final String ACTION_HANGUP = "5";
    public static final String ACTION_BUSY = "6";
    public static final String ACTION_TO_AUDIO = "7";
    public static final String ACTION_TO_VIDEO = "8";
    public final static String CLIENT_TYPE = "app";
    public static final String CLIENT_ID = "client_id";
    public static final String KEY_ROOM_ID = "room_id";
    /**
     * Caller and callee roles are the strings "0" and "1" and are sent under KEY_ROLE.
     */
    public static final String VALUE_ROLE_CALLER = "0";
    public static final String VALUE_ROLE_CALLEE= "1";

    public static final String MSG_CODE="msgcode";

    public static final int NETWORK_QUALITY_LOW = 6; //当通信网络非常差时，通信质量为Vbad
    public static final String FULLED = "fulled";

    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";

    //没有权限错误码
    public static final int ERROR_PRIVACY_NO_AUTH = -30000;
    //unityConfiguration configuration == null错误码
    public static final int ERROR_CONFIGURATION_IS_NULL = -30001;
    /*
     * 内部回调业务轨迹定义 start
     * */
    public static final int STATUS_KEEP_ALIVE = 1000;
    /**
     * Codes in the 1000s describe the call type and permission state, and codes in the 2000s
     * describe channel, ICE and camera failures.
     */
    public static final int STATUS_CALL_AUDIO = 1001;
    public static final int STATUS_CALL_VIDEO = 1002;
    public static final int STATUS_CALL_AUDIO_NO_PERMISSION = 1003;
    public static final int STATUS_CALL_VIDEO_NO_PERMISSION = 1004;
    public static final int STATUS_CHANNEL_ERROR = 2001;
    public static final int STATUS_ICE_DISCONNECT = 2003;
    public static final int STATUS_CAMERA_ERROR = 2004;//camera打开异常
    //音频状态
    public static final int STATUS_AUDIO_SPEAKER = 3001;//音频扬声器
    public static final int STATUS_AUDIO_EAR = 3002; //音频听筒
    //网络状态
    public static final int STATUS_NETWORK_NORMAL = 4001;
    public static final int STATUS_NETWORK_LOW = 4002;
    //帧率状态
    public static final int STATUS_FRAMERATE_NORMAL = 4003;
    public static final int STATUS_FRAMERATE_LOW = 4004;
    //视频拓展信息
    public static final int STATUS_EXTEND_CALLEE_JOINTOROOM = 301;//被叫加入房间
    //对端invite操作状态
    public static final int STATUS_INVITE_CALLER_CANCEL = 201; //主叫端取消通话
    public static final int STATUS_INVITE_CALLEE_REFUSE = 202; //被叫端拒绝接听
    /**
     * Invite results use 1xx for accept and room full replies and 2xx for cancel, refuse, hangup,
     * interrupt, busy and no answer; the declaration order does not follow the numbers.
     */
    public static final int STATUS_INVITE_FULLED = 103; //房间人数超限
    public static final int STATUS_CALLER_HANGUP = 203; //主叫挂断
    public static final int STATUS_CALLEE_HANGUP = 204; //被叫挂断
    public static final int STATUS_CALLER_UNKOWN_INTERRUPT = 205; //主叫 通话意外中断
    public static final int STATUS_CALLEE_UNKOWN_INTERRUPT = 206; //被叫 通话意外中断
    public static final int STATUS_INVITE_NO_ANSWER = 207;//Invite无人接听
    /**
     * 210 is declared before 209, so code that relies on these values must use the names, not
     * their position.
     */
    public static final int STATUS_JANUS_INTERRUPT = 210; //Janus中断
    public static final int STATUS_UNKOWN_INTERRUPT = 209; //未知原因中断
    public static final int STATUS_INVITE_BUSY = 208; //主叫 通话繁忙
    public static final int STATUS_INVITE_AUDIO_ACCEPT_TO_CALLER = 104;
    public static final int STATUS_INVITE_CALLEE_ACCEPT = 101; //被叫同意
    public static final int STATUS_INVITE_VIDEO_ACCEPT_TO_CALLER = 102;
    // 内部运行时常量定义
    public static final int WRTC_CHANNEL_SOURCE = 0;

    /**
     * Integer frame rate limit with the same value type as the frame rate codes 4003 and 4004.
     */
    public static final int FRAMERATE_THRESHOLD = 9;
    // 内部运行状态定义
    public enum CALL_STATE{
        WRTC_CALL_STATE_RINGTONE,  // 1. 响铃
        WRTC_CALL_STATE_COMMUNICATION // 2. 建立通话
    }
}
