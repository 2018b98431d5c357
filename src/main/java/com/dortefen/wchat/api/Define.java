/*
 * Defines the shared vocabulary of a chat API: integer-coded enums for app, connection, server,
 * network and message states, plain data holders for errors, proxy settings and messages, and many
 * callback interfaces through which asynchronous results come back. Each enum keeps its numeric
 * code in a field set by its constructor. Most enums add getValue to read the code and a
 * valueOf(int) that maps a code back to a constant, with a fixed fallback constant for codes
 * outside the defined range. Many callbacks pass an ErrorInfo ahead of their result, while the
 * Reg...Cb registration callbacks deliver pushed data without one. The only mutable static state
 * is defaultLimit.
 */
package com.dortefen.wchat.api;

import com.dortefen.wchat.api.bean.ContactInfo;
import com.dortefen.wchat.api.bean.GlobalSearchResult;
import com.dortefen.wchat.api.bean.GlobalSearchedTalk;
import com.dortefen.wchat.api.bean.Talk;
import com.dortefen.wchat.api.bean.UploadResultInfo;
import com.dortefen.wchat.api.bean.UserInfo;

import java.util.List;

/**
 * Works as a namespace: every member is either a static field or a nested type, so nothing depends
 * on a Define instance.
 */
public class Define {
    /**
     * Mutable static default of 200, shared by all code through Define.defaultLimit; it is not
     * final, so an assignment anywhere changes the value every later reader sees.
     */
    public static int defaultLimit = 200;

    /**
     * 运行状态
     *
     */
    public enum AppStatus {

        /**
         * 前台运行
         */
        STATUS_RUNNING(0),

        /**
         * 后台运行
         */
        STATUS_SUSPENDED(1);

        /**
         * Numeric code of the state, set once by the constructor and exposed through getValue.
         */
        private int value;

        AppStatus(int v) {
            value = v;
        }

        /**
         * An instance method, so it is reached through a constant, e.g. STATUS_RUNNING.valueOf(1);
         * it is separate from the enum's built-in static valueOf(String). Code 0 gives
         * STATUS_RUNNING, and every other code, such as 1, 7 or -1, gives STATUS_SUSPENDED.
         */
        public AppStatus valueOf(int v) {
            switch (v) {
                case 0:
                    return STATUS_RUNNING;
                case 1:
                    return STATUS_SUSPENDED;
                default:
                    return STATUS_SUSPENDED;
            }
        }

        /**
         * Inverse of valueOf for the two defined codes: STATUS_RUNNING gives 0 and
         * STATUS_SUSPENDED gives 1, so passing a constant's code back to valueOf returns the same
         * constant.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * 连接状态
     *
     */
    public enum ConnectionStatus {
        /**
         * 断开状态
         */
        STATUS_DISCONNECTED(0),

        /**
         * 等待状态, 主要是disconnect->connect之间的状态
         */
        STATUS_WAITING(1),

        /**
         * 正在连接
         */
        STATUS_CONNECTING(2),

        /**
         * 连接成功
         */
        STATUS_CONNECTED(3);

        /**
         * Holds 0 to 3 in declaration order; this enum declares no valueOf(int), so from outside a
         * constant can be looked up only by name through the built-in valueOf(String).
         */
        private int value;

        private ConnectionStatus(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 登录登出回调
     *
     */
    public interface LoginCallback {
        /**
         * Only an ErrorInfo is passed, so the receiver reads the outcome of the login or logout
         * from its errorCode and errorMessage.
         */
        void onLoginCallback(ErrorInfo error);
    }

    /**
     * 注册登录状态回调
     *
     */
    public interface RegLoginStatusCb {
        /**
         * @param loginSucc 是否登出成功或者登录成功
         * @param userId    当前登录的id
         * @param status    通知状态码
         */
        void onLoginStatus(String userId, int status, boolean loginSucc);
    }

    /**
     * 注册连接状态回调
     *
     */
    public interface ConnectListener {
        /**
         * Passes an ErrorInfo together with the ConnectionStatus that was reached, so one listener
         * handles both error reports and plain state changes.
         */
        void done(ErrorInfo error, ConnectionStatus connectionStatus);
    }

    /**
     * 注册指令处理
     *
     */
    public interface RegReceiveCommandCb {
        /**
         * 收到指令时回调此函数
         *
         * @param strResponse 对应response的json格式
         */
        void done(String strResponse);
    }

    /**
     * 注册消息接收
     *
     */
    public interface RegReceiveMsgCb {
        /**
         * 收到消息时回调此函数
         *
         * @param msgArray 消息数组
         */
        void done(List<Msg> msgArray);
    }

    /**
     * 注册人员信息变化
     *
     */
    public interface RegContactsChangeCb {
        /**
         * 人员信息有变化时回调此函数
         *
         * @param changeType 变化类型
         */
        void done(int changeType);
    }

    /**
     * 更新talk列表
     *
     */
    public interface RegTalkChangeCb {
        /**
         * 注册的talk列表的变化回调函数，当talk发生变化时，回调此函数
         *
         * @param retArray talk的变化数组
         */
        void done(List<Talk> retArray);
    }

    /**
     * 获取群组版本变化的回调
     *
     */
    public interface RegGroupVersionChangeCb {
        /**
         * 获取群组版本变化的回调
         *
         * @param userInfoList 更新的群组信息列表
         */
        void done(List<UserInfo> userInfoList);
    }

    /**
     * 注册校验证书回调
     *
     */
    public interface RegCheckCertCb {
        /**
         * @param valid true表示验证证书是合法的，反之则是非法的
         */
        void done(boolean valid);
    }

    /**
     * 服务环境
     *
     */
    public enum ServerLevel {
        /**
         * 线上服务
         */
        SERV_ONLINE(0),
        /**
         * 测试服务
         */
        SERV_TEST(1),
        /**
         * QA服
         */
        SERV_QATEST(2),
        /**
         * 预发布环境
         */
        SERV_PREREALEASE(3),
        /**
         * 集成环境
         */
        SERV_INTEGRATE(4),
        /**
         * 压测环境
         */
        SERV_LOAD(5);

        /**
         * Package-private and not final, unlike the private code fields of the other enums here,
         * so classes in com.dortefen.wchat.api can read or reassign it directly; code outside the
         * package uses getValue.
         */
        int value;

        public int getValue() {
            return value;
        }

        private ServerLevel(int level) {
            value = level;
        }

        /**
         * Static lookup from an integer code to a constant: codes 0 through 5 map one to one in
         * declaration order.
         */
        public static ServerLevel valueOf(int level) {
            // Starts at SERV_ONLINE, and the default branch does not change it, so an unknown code
            // such as 9 or -1 also yields SERV_ONLINE, the same as code 0.
            ServerLevel retVal = SERV_ONLINE;
            switch (level) {
                case 0:
                    retVal = SERV_ONLINE;
                    break;
                case 1:
                    retVal = SERV_TEST;
                    break;
                case 2:
                    retVal = SERV_QATEST;
                    break;
                case 3:
                    retVal = SERV_PREREALEASE;
                    break;
                case 4:
                    retVal = SERV_INTEGRATE;
                    break;
                case 5:
                    retVal = SERV_LOAD;
                    break;
                default:
                    break;
            }
            return retVal;
        }
    }

    /**
     * 获取错误信息
     *
     */
    public static class ErrorInfo {
        /**
         * 错误类型
         */
        public int errorCode;

        /**
         * 错误描述信息
         */
        public String errorMessage = "";

        /**
         * Leaves errorCode at 0 and errorMessage at the empty string from its initialiser.
         */
        public ErrorInfo() {
        }

        /**
         * A null message is replaced by the empty string, so an ErrorInfo built by either
         * constructor has a non-null errorMessage until the public field is reassigned; for
         * example ErrorInfo(5, null) gives code 5 and message "".
         */
        public ErrorInfo(int errorcode, String initialErrorMessage) {
            errorCode = errorcode;
            if (initialErrorMessage == null) {
                errorMessage = "";
            } else {
                errorMessage = initialErrorMessage;
            }
        }

        /**
         * Returns the same fixed category string for every instance, whatever errorCode holds.
         */
        public String getErrorCategory() {
            return "gmacs";
        }

        /**
         * Returns the public field as is, so a direct write to errorCode shows up here as well.
         */
        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * 网络状态类型
     *
     */
    public enum NetworkStatus {
        /**
         * 无网络
         */
        NETWORK_STATUS_NONE(0),
        /**
         * wap
         */
        NETWORK_STATUS_WAP(1),
        /**
         * 2g
         */
        NETWORK_STATUS_2G(2),
        /**
         * 3g
         */
        NETWORK_STATUS_3G(3),
        /**
         * 4glte
         */
        NETWORK_STATUS_4GLTE(4),
        /**
         * wifi
         */
        NETWORK_STATUS_WIFI(5),
        /**
         * 有线网络
         */
        NETWORK_STATUS_LAN(6);
        /**
         * Set by the constructor to the constant's position in declaration order, from 0 for
         * NETWORK_STATUS_NONE up to 6 for NETWORK_STATUS_LAN.
         */
        private int value;

        private NetworkStatus(int v) {
            value = v;
        }

        /**
         * Maps 0 to 6 onto the constants in declaration order; out-of-range codes such as 7 or -1
         * take the default branch and return NETWORK_STATUS_NONE, the same constant as code 0.
         */
        public static NetworkStatus valueOf(int v) {
            switch (v) {
                case 0:
                    return NETWORK_STATUS_NONE;
                case 1:
                    return NETWORK_STATUS_WAP;
                case 2:
                    return NETWORK_STATUS_2G;
                case 3:
                    return NETWORK_STATUS_3G;
                case 4:
                    return NETWORK_STATUS_4GLTE;
                case 5:
                    return NETWORK_STATUS_WIFI;
                case 6:
                    return NETWORK_STATUS_LAN;
                default:
                    return NETWORK_STATUS_NONE;
            }
        }

    }

    /**
     * Native方法异常回调
     *
     */
    public interface NativeMethodExceptionCallback {
        /**
         * Native代码交互中出现无法解析的问题
         *
         * @param sign          nativie方法名称
         * @param errorMsg      错误说明
         * @param enableFatal   是否为致命异常
         */
        void onCatch(String sign, String errorMsg, boolean enableFatal);
    }

    /**
     * Mutable holder of proxy settings with public fields: Host, Bypass, User and Pass stay null
     * until assigned, and Port starts at 80.
     */
    public static class ProxyInfo {
        public String Host;
        public String Bypass;
        public String User;
        public String Pass;
        public int Port = 80;

    }

    /**
     * Declares two overloaded done methods, one for the final result and one for progress. Having
     * two abstract methods, it cannot be implemented by a lambda, and an implementation must
     * supply both.
     */
    public interface UploadCallback {
        /**
         * Final outcome: the ErrorInfo together with a url string.
         */
        void done(ErrorInfo err, String url);

        /**
         * @param progress 上传进度
         */
        void done(int progress);
    }

    /**
     * Covers the same two kinds of event as UploadCallback, but with separate method names, and it
     * reports progress as a current and total pair instead of a single int.
     */
    public interface UploadListener {
        void onDone(ErrorInfo err, String url);

        /**
         * A receiver that wants a percentage computes it itself, e.g. current 250 of total 1000
         * gives 250 * 100 / 1000 = 25 in integer arithmetic; a total of 0 needs a guard before
         * dividing.
         */
        void onProgress(int current, int total);
    }

    /**
     * Adds a third event, onGetFileId, to the done and progress pair, and delivers the final
     * result as an UploadResultInfo instead of a url string.
     */
    public interface FileUploadListener {

        void onDone(ErrorInfo err, UploadResultInfo uploadResultInfo);

        void onProgress(int currentLength, int totalLength);

        void onGetFileId(String fileId);

    }

    public enum PlayStatus {
        /**
         * 消息没有播放过的状态
         */
        MSG_NOT_PLAYED(0),
        /**
         * 消息已播放
         */
        MSG_PLAYED(1);

        /**
         * Code 0 or 1, fixed at construction.
         */
        private int value;

        private PlayStatus(int v) {
            value = v;
        }

        /**
         * Unknown codes such as 2 or -1 default to MSG_NOT_PLAYED, the same as 0, so a malformed
         * code is treated as not yet played.
         */
        public static PlayStatus valueOf(int v) {
            switch (v) {
                case 0:
                    return MSG_NOT_PLAYED;
                case 1:
                    return MSG_PLAYED;
                default:
                    return MSG_NOT_PLAYED;
            }
        }

        /**
         * MSG_PLAYED gives 1, so valueOf(getValue()) returns the same constant for both members.
         */
        public int getValue() {
            return value;
        }

    }

    /**
     * 消息读取状态
     *
     */
    public enum ReadStatus {
        /**
         * 消息未读状态
         */
        MSG_UNREAD(0),

        /**
         * 消息已读状态
         */
        MSG_READ(1);

        /**
         * Code 0 or 1, fixed at construction.
         */
        private int value;

        private ReadStatus(int v) {
            value = v;
        }

        /**
         * Any code other than 1 yields MSG_UNREAD, e.g. valueOf(2) and valueOf(-1) are both
         * MSG_UNREAD, so a malformed code counts as unread.
         */
        public static ReadStatus valueOf(int v) {
            switch (v) {
                case 0:
                    return MSG_UNREAD;
                case 1:
                    return MSG_READ;
                default:
                    return MSG_UNREAD;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 消息发送状态
     *
     */
    public enum SendStatus {
        /**
         * 未发送
         */
        MSG_UNSEND(0),

        /**
         * 正在发送
         */
        MSG_SENDING(1),

        /**
         * 发送失败
         */
        MSG_SEND_FAILED(2),

        /**
         * 发送成功
         */
        MSG_SENT(3),

        /**
         * 虚拟消息
         */
        MSG_FAKE_MSG(4),

        /**
         * 客户端唯一消息
         */
        MSG_CLIENT_ONLY(5),

        /**
         * 客户端临时消息
         */
        MSG_TEMP_MSG(6);

        /**
         * Code 0 to 6 in declaration order, fixed at construction.
         */
        private int value;

        private SendStatus(int v) {
            value = v;
        }

        /**
         * Codes 0 to 6 map in declaration order; anything else, such as 7 or -1, returns
         * MSG_UNSEND and cannot afterwards be told apart from a real code 0.
         */
        public static SendStatus valueOf(int v) {
            switch (v) {
                case 0:
                    return MSG_UNSEND;
                case 1:
                    return MSG_SENDING;
                case 2:
                    return MSG_SEND_FAILED;
                case 3:
                    return MSG_SENT;
                case 4:
                    return MSG_FAKE_MSG;
                case 5:
                    return MSG_CLIENT_ONLY;
                case 6:
                    return MSG_TEMP_MSG;
                default:
                    return MSG_UNSEND;
            }
        }

        /**
         * Returns the code stored at construction, e.g. MSG_SENT gives 3, so valueOf(x.getValue())
         * returns x for every constant of this enum.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Msg结构体,存放消息的结构体
     *
     */
    public static class Msg {
        /**
         * 本地消息ID
         */
        public long local_id;

        /**
         * 消息ID
         */
        public long msg_id;

        /**
         * 链接消息ID, 用以存储本消息所引用的消息ID
         */
        public long link_msg_id;

        /**
         * 发送者ID
         */
        public String sender_id;

        /**
         * 发送者source, 消息发送者所属帐号体系
         */
        public int sender_source;

        /**
         * 发送者设备ID
         */
        public String sender_device_id;

        /**
         * 接收者ID
         */
        public String to_id;

        /**
         * 接收者source, 消息接收者所属帐号体系
         */
        public int to_source;

        /**
         * 接收者设备ID
         */
        public String to_device_id;

        /**
         * 消息类型
         */
        public int msg_type;

        /**
         * 消息内容类型
         */
        public String content_type;

        /**
         * 发送状态
         */
        public SendStatus send_status;

        /**
         * 阅读状态
         */
        public ReadStatus read_status;

        /**
         * 播放状态
         */
        public PlayStatus play_status;

        /**
         * 消息删除标识
         */
        public int is_deleted = 0;

        /**
         * talk删除标识
         */
        public int is_talk_deleted = 0;

        /**
         * talk列表消息隐藏标识
         */
        public int talk_list_hide = 0;

        /**
         * 未读消息总数隐藏标识
         */
        public int unread_count_hide = 0;

        /**
         * 消息索引
         */
        public long msg_index = -1;

        /**
         * 已展示的消息数
         */
        public long showed_count = -1;

        /**
         * 对方展示消息条数
         */
        public long other_showed_count = -1;

        /**
         * 对方看见的最后一条消息ID
         */
        public long other_last_showed_msg_id = -1;

        /**
         * 消息主体
         */
        public String content;

        /**
         * 附件内容
         */
        public String refer;

        /**
         * 更新时间
         */
        public long update_time;


        /**
         * 发送者信息
         */
        public String sender_info;

        /**
         * Has no initialiser, so it is null on a new Msg until set.
         */
        public String to_info;

        /**
         * 替换内容
         */
        public String replace;

        /**
         * replace是否完成
         */
        public int replace_finished = 0;

        /**
         * Has no getter in this class and is read and written directly as a public field; it is
         * null by default, as is at_info below.
         */
        public String c_msg_id;

        public String at_info;

        /**
         * 消息状态
         */
        public int msg_status = 0;

        /**
         * kf_id starts as null and kf_source as 0; both have plain getters at the end of the
         * class.
         */
        public String kf_id;

        public int kf_source;

        /**
         * 本地消息id
         *
         * @return
         */
        public long getLocalId() {
            // Each getter here returns its public field unchanged, so a value written straight to
            // the field is exactly what the getter reports.
            return local_id;
        }

        /**
         * 消息id
         *
         * @return
         */
        public long getMsgId() {
            return msg_id;
        }

        /**
         * 引用消息id
         *
         * @return
         */
        public long getLinkMsgId() {
            return link_msg_id;
        }

        /**
         * 发送者id
         *
         * @return
         */
        public String getSenderId() {
            return sender_id;
        }

        /**
         * 发送者所属帐号体系
         *
         * @return
         */
        public int getSenderSource() {
            return sender_source;
        }

        /**
         * 发送者所在设备ID
         *
         * @return
         */
        public String getSenderDeviceId() {
            return sender_device_id;
        }

        /**
         * 消息接收者id
         *
         * @return
         */
        public String getToId() {
            return to_id;
        }

        /**
         * 消息接收者来源
         *
         * @return
         */
        public int getToSource() {
            return to_source;
        }

        /**
         * 消息接受者所在设备ID
         *
         * @return
         */
        public String getToDeviceId() {
            return to_device_id;
        }

        /**
         * 消息类型
         *
         * @return
         */
        public int getMsgType() {
            return msg_type;
        }

        /**
         * 消息删除状态
         *
         * @return
         */
        public int getIsDeleted() {
            return is_deleted;
        }

        /**
         * talk删除标识
         *
         * @return
         */
        public int getIsTalkDeleted() {
            return is_talk_deleted;
        }

        /**
         * talk列表中的消息隐藏标识
         *
         * @return
         */
        public int getTalkListHide() {
            return talk_list_hide;
        }

        /**
         * 未读消息的计数隐藏标识
         *
         * @return
         */
        public int getUnreadCountHide() {
            return unread_count_hide;
        }

        /**
         * 消息更新时间
         *
         * @return
         */
        public long getUpdateTime() {
            return update_time;
        }

        /**
         * 消息发送状态
         *
         * @return
         */
        public SendStatus getSendStatus() {
            // Can return null, because send_status has no initialiser, unlike the int flags, which
            // start at 0.
            return send_status;
        }

        /**
         * 消息已读标记
         *
         * @return
         */
        public ReadStatus getReadStatus() {
            // Null until read_status is assigned; it is not defaulted to MSG_UNREAD here.
            return read_status;
        }

        /**
         * 消息播放状态
         *
         * @return
         */
        public PlayStatus getPlayStatus() {
            // Null until play_status is assigned; it is not defaulted to MSG_NOT_PLAYED here.
            return play_status;
        }

        /**
         * 消息内容类型
         *
         * @return
         */
        public String getContentType() {
            return content_type;
        }

        /**
         * 消息内容
         *
         * @return
         */
        public String getContent() {
            return content;
        }

        /**
         * 附件内容
         *
         * @return
         */
        public String getRefer() {
            return refer;
        }

        /**
         * 替换内容
         *
         * @return 替换内容
         */
        public String getReplace() {
            return replace;
        }

        /**
         * 0 on a new Msg, from the field initialiser.
         */
        public int getReplaceFinished() {
            return replace_finished;
        }

        /**
         * 0 on a new Msg, from the field initialiser.
         */
        public int getMsgStatus() {
            return msg_status;
        }

        public String getKfId() {
            return kf_id;
        }

        public int getKfSource() {
            return kf_source;
        }

        /**
         * Leaves every field at its declared default: the ids, update_time and the int codes are
         * 0, msg_index and the three showed fields are -1, the flags are 0, and all String and
         * enum references are null.
         */
        public Msg() {

        }
    }

    /**
     * 通用的只有errorinfo的回调
     *
     */
    public interface ErrorOnlyCb {
        /**
         * Callback shape for operations whose only outcome is success or an error.
         */
        void done(ErrorInfo errorInfo);
    }

    /**
     * 按消息类型获取talk的回调
     *
     */
    public interface GetTalkByMsgTypeCb {
        /**
         * 通过消息类型查找talk
         *
         * @param talkLst talk列表
         */
        void getTalkByMsgTypeCb(ErrorInfo error, List<Talk> talkLst, int queryStatus);
    }

    /**
     * 删除talk列表
     *
     */
    public interface DeleteTalkByMsgTypeCb {
        /**
         * 删除talk
         *
         * @param error 错误信息
         */
        void deleteTalkByMsgTypeCb(ErrorInfo error);
    }

    /**
     * 查找talk
     *
     */
    public interface GetTalkByIdCb {
        /**
         * 通过talkid查找talk
         *
         * @param talk talk数据
         */
        void getTalkByIdCb(ErrorInfo error, Talk talk);
    }

    /**
     * 查询消息的回调
     *
     */
    public interface SearchForMessageCb {
        /**
         * 返回消息的codes
         *
         * @param error 错误信息
         * @param codes 返回消息的codes
         */
        void done(ErrorInfo error, long[] codes);
    }

    /**
     * 全局搜索的回调
     *
     */
    public interface SearchResultCb {
        /**
         * Delivers the whole search result in a single GlobalSearchResult, next to its ErrorInfo.
         */
        void done(ErrorInfo error, GlobalSearchResult result);
    }

    /**
     * 更新VideoCall
     *
     */
    public interface UpdateVideoCallCb {
        void done(ErrorInfo error);
    }

    /**
     * 获取VideoCall
     *
     */
    public interface VideoCallCb {
        /**
         * Delivers the session id as a string, next to the ErrorInfo.
         */
        void done(ErrorInfo error, String sessionId);
    }

    /**
     * 检查是否合并用户的帐号回调
     *
     */
    public interface CheckMergeCb {
        /**
         * Carries a single boolean and no ErrorInfo.
         */
        void done(boolean isMerged);
    }

    /**
     * 合并用户帐号回调
     *
     */
    public interface MergeUserCb {
        void done(ErrorInfo error);
    }

    /**
     * 请求session的回调
     *
     */
    public interface RequestSessionCb {
        /**
         * Has the same shape as VideoCallCb, an ErrorInfo and a session id string, but it is a
         * distinct type, so an implementation of one cannot be passed where the other is expected.
         */
        void done(ErrorInfo err, String sessionId);
    }

    /**
     * 查询用户信息的回调
     *
     */
    public interface ContactsCb {
        /**
         * Receives the contact list without an ErrorInfo, unlike GetUserInfoBatchCb, which pairs
         * its list with one.
         */
        void done(List<ContactInfo> infoArray);
    }

    /**
     * 批量查询用户信息
     *
     */
    public interface GetUserInfoBatchCb {
        /**
         * 查询信息回调
         *
         * @param error error信息
         * @param retInfo 返回的联系人信息列表
         */
        void done(ErrorInfo error, List<ContactInfo> retInfo);
    }

    /**
     * 上报用户的回调
     *
     */
    public interface ReportUserCb {
        /**
         * @param retErr     error信息
         * @param isReported 是否上报
         * @param resultMsg  resultMsg
         */
        void reportUserCb(ErrorInfo retErr, boolean isReported, String resultMsg);
    }

    /**
     * 获取Pa功能集合接口定义
     *
     */
    public interface GetPAFunctionConfCb {
        /**
         * The configuration arrives as one raw String, conf, next to the ErrorInfo.
         */
        void getPAFunctionConfCb(ErrorInfo err, String conf);
    }

    /**
     * 查询公众号列表
     *
     */
    public interface GetPublicAccountListCb {
        /**
         * 查询公众帐号列表回调
         *
         * @param err             错误信息
         * @param userListContent 公众帐号列表
         */
        void getPublicAccountListCb(ErrorInfo err, List<UserInfo> userListContent);
    }

    /**
     * 备注用户的回调
     *
     */
    public interface RemarkCb {
        /**
         * 备注一个用户信息之后的回调
         *
         * @param err 错误信息
         */
        void remarkCb(ErrorInfo err);
    }

    /**
     * 检查用户是否在黑名单列表中的回调
     *
     */
    public interface IsBlackedCb {
        /**
         * 检查用户是否在黑名单返回
         *
         * @param error     错误信息
         * @param isBlacked 是否在黑名单列表中
         */
        void isBlackedCb(ErrorInfo error, int isBlacked);
    }

    /**
     * 删除黑名单中的一个用户
     *
     */
    public interface DeleteBlackListCb {
        /**
         * 删除黑名单用户之后的回调
         *
         * @param error 错误信息
         */
        void deleteBlackListCb(ErrorInfo error);
    }

    /**
     * 把用户添加到黑名单列表中
     *
     */
    public interface AddBlackListCb {
        /**
         * 增加一个黑名单用户
         *
         * @param error 操作错误回调
         */
        void addBlackListCb(ErrorInfo error);
    }

    /**
     * 取消星标联系人的一个回调
     *
     */
    public interface UnStarCb {
        /**
         * 取消星标联系人之后的回调
         *
         * @param error 错误信息
         */
        void unStarCb(ErrorInfo error);
    }

    /**
     * 星标联系人的一个回调
     *
     */
    public interface StarCb {
        /**
         * 星标联系人之后的回调函数
         *
         * @param error 错误信息
         */
        void starCb(ErrorInfo error);
    }

    /**
     * 获取联系人的回调
     *
     */
    public interface GetContactsCb {
        /**
         * 获取联系人的回调函数
         *
         * @param error    错误信息
         * @param infoList 联系人列表
         */
        void getContactsCb(ErrorInfo error, List<ContactInfo> infoList);
    }

    /**
     * 删除联系人之后的回调
     *
     */
    public interface DelContactCb {
        /**
         * 删除一个联系人的回调
         *
         * @param error 错误信息
         */
        void delContactCallback(ErrorInfo error);
    }

    /**
     * 保存虚拟消息的回调
     *
     */
    public interface SaveFakeMsgCallback {
        /**
         * 保存本地消息
         *
         * @param err error信息
         * @param msg 保存的消息
         */
        void done(ErrorInfo err, Msg msg);
    }

    /**
     * 批量更新消息播放状态的回调
     *
     */
    public interface UpdatePlayStatusBatchByMsgIdCallback {
        /**
         * Only one ErrorInfo is returned for the whole batch, so the result is not reported per
         * message.
         */
        void updatePlayStatusBatchByMsgIdCallback(ErrorInfo error);
    }

    /**
     * 撤回消息的回调
     *
     */
    public interface UndoByMsgIdCallback {
        /**
         * 撤回消息
         *
         * @param err error信息
         */
        void undoByMsgIdCallback(ErrorInfo err);
    }

    /**
     * 删除本地的消息
     *
     */
    public interface DeleteByMsgIdCallback {
        /**
         * 删除多条消息历史
         *
         * @param error 错误信息
         */
        void deleteByMsgIdCallback(ErrorInfo error);
    }

    /**
     * 按类型查找talk的回调
     *
     */
    public interface getTalksWithTypeCallback {
        /**
         * 查询Talk回调
         *
         * @param error 错误信息
         * @param talks Talk
         */
        void done(ErrorInfo error, List<GlobalSearchedTalk> talks);
    }

    /**
     * 按类型查找消息的回调
     *
     */
    public interface getMsgsWithTypeCallback {
        /**
         * @param error    异常错误信息
         * @param infoList 消息列表
         */
        void done(ErrorInfo error, List<Msg> infoList);
    }

    /**
     * getMsgs的回调
     *
     */
    public interface getMsgsCallback {
        /**
         * 获取消息
         *
         * @param error 错误信息
         * @param msgs  消息列表
         */
        void done(ErrorInfo error, List<Msg> msgs);
    }

    /**
     * 抓取历史消息之后回调
     *
     */
    public interface GetHistoryCallback {
        /**
         * 获取历史消息
         *
         * @param error 错误信息
         * @param msg   消息列表
         */
        void getHistoryCallback(ErrorInfo error, List<Msg> msg);
    }

    /**
     * 发送消息回调
     *
     */
    public interface SendMessageCallback {
        /**
         * 发送消息回调
         *
         * @param errorInfo 异常信息
         * @param msg       发送的消息实体
         */
        void sendMsgCallback(ErrorInfo errorInfo, Msg msg);
    }

    /**
     * 保存消息的回调
     *
     */
    public interface SaveMessageCallback {

        /**
         * 保存消息
         *
         * @param error 错误信息
         * @param msg   保存的消息
         */
        void saveMsgCallback(ErrorInfo error, Msg msg);
    }

}
