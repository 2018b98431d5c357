package com.dortefen.wsrtc.util;

/**
 * AvMeeting返回错误码汇总，方便查询
 */
public interface WBAVError {

    /**
     * 摄像头启动失败
     */
    int ERR_CAMERA_START_FAIL = -1301;

    /**
     * 未进房前发送消息错误码，创建房间未完成
     */
    int ERR_ENTER_PRE_JOIN = -4;

    /**
     * 前后台切换，断开连接
     */
    int ERR_DISCONNECTED = -8;

    /**********************   进房错误码   **********************/

    /**
     * 进房失败
     */
    int ERR_TRTC_ENTER_ROOM_FAILED = -3301;

    /**
     * 参数非法
     */
    int ERR_TRTC_ROOM_PARAM_NULL = -3316;

    /**
     * SDKAppID 错误
     */
    int ERR_TRTC_INVALID_SDK_APPID = -3317;

    /**
     * roomId 错误
     */
    int ERR_TRTC_INVALID_ROOM_ID = -3318;

    /**
     * userId 错误
     */
    int ERR_TRTC_INVALID_USER_ID = -3319;

    /**
     * userSig 错误
     */
    int ERR_TRTC_INVALID_USER_SIG = -3320;

    /**
     * 请求ip超时
     */
    int ERR_TRTC_REQUEST_IP_TIMEOUT = -3307;

    /**
     * 连接服务器失败
     */
    int ERR_TRTC_CONNECT_SERVER_TIMEOUT = -3308;

    /**
     * userSig 校验失败，可能是由于 userSig 过期了或者和 sdkAppId 不匹配导致的
     */
    int ERR_TRTC_USER_SIG_CHECK_FAILED = -100018;

    /**
     * 服务被禁用，可能是流量已经耗尽，在 “云通信控制台” 重新购买或升级套餐包
     */
    int ERR_TRTC_SERVICE_SUSPENDED = -100013;

    /**
     * 反复用同一个 roomId 进入房间（这种情况一般出现在“进房超时后立即尝试重新进房”）
     */
    int ERR_TRTC_ENTER_ROOM_REFUSED = -3340;
}
