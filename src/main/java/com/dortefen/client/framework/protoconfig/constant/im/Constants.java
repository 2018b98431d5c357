/*
 * Holds the fixed values the chat client shares: a log tag, push message codes, category and type
 * strings for commands exchanged with the chat server, settings for signing in to the chat SDK,
 * message type strings, and integer codes for list item layouts. Nothing here runs, and every
 * field is a compile-time constant, so Java copies each value into the classes that read it and
 * changing one needs those classes rebuilt. A command is named by a pair: a NotifyCategory value
 * picks the group, and a string from the matching nested ...Type class picks the action within it.
 */
package com.dortefen.client.framework.protoconfig.constant.im;

/**
 * Constants
 *
 * @describe 常量管理类
 */
public interface Constants {
    /**
     * One shared tag, so output from any class that uses it carries the same bracketed marker and
     * can be picked out together.
     */
    String LOG_TAG = "[BJ_IM]";

    // 消息类型数(view)
    int VIEW_TYPE_COUNT = 26;

    // bangbang的推送常量
    interface Bangbang {
        // 消息
        interface Msg {
            /**
             * Integer push message codes run from 1 through 4 with no zero, so a 0 read from a
             * message matches none of them.
             */
            interface EConstPushMsgtype {
                // 系统消息
                int PUSH_SYS_MSG_VALUE = 1;
                // 个人消息
                int PUSH_PERSONAL_MSG_VALUE = 2;
                // 简历邀面
                int PUSH_RESUME_MSG_VALUE = 3;
                // 付款消息
                int PUSH_PAY_RESULT_MSG_VALUE = 4;
            }
        }


        // 通知类别
        class NotifyCategory {

            // ----------------------------------------------------------------------
            // notifyCategory
            // ----------------------------------------------------------------------
            public static final String C_MSG = "msg";                   // IM消息
            /**
             * C_FRIEND goes with the FriendType strings below; the category travels next to a type
             * string, and the pair, not the type alone, names the command.
             */
            public static final String C_FRIEND = "friend";             // 好友管理
            /**
             * C_FILE goes with FileType; see there for how its values overlap MessageType.
             */
            public static final String C_FILE = "file";                 // IM文件
            public static final String C_STATIS = "statis";             // 统计
            /**
             * C_WEB goes with the two reminder strings in WebType.
             */
            public static final String C_WEB = "web";                   // 提示语，图片地址
            /**
             * C_USER goes with UserType, the largest group here with eight actions.
             */
            public static final String C_USER = "user";                 // 用户
            /**
             * C_VIP goes with VipType, which holds only GET_RECOMMEND_COUNT.
             */
            public static final String C_VIP = "vip";                   // vip
            /**
             * C_SIGN goes with the six actions in SignType.
             */
            public static final String C_SIGN = "sign";                 // 签到


            // ----------------------------------------------------------------------
            // notifyType
            // ----------------------------------------------------------------------
            public class MessageType {
                // 发消息
                public static final String SEND = "send";
                // 发消息ACK
                public static final String ACK = "ack";
                // 临时消息
                public static final String SEND_TMP = "send_tmp";
                // 临时消息ACK
                public static final String ACK_TMP = "ack_tmp";
                // 通知，未读消息
                public static final String NOTIFY = "notify";
                // 推送通知，未读消息数
                public static final String PUSH_NOTIFY = "push_notify";
                // 长连接通知
                public static final String CM_NOTIFY = "cm_notify";
                // 拉取消息，增量拉取消息
                public static final String GET_ONLINE_MSG_NEW = "get_online_msg_new";
                // 拉取消息，离线拉取消息
                public static final String GET_OFFLINE_MSG = "get_offline_msg";
                // 临时消息通知
                public static final String TMP_NOTIFY = "tmp_notify";
                // ack通知
                public static final String ACK_NOTIFY = "ack_notify";
                // tmp ack通知，如正在输入，状态切换等信息
                public static final String ACK_TMP_NOTIFY = "ack_tmp_notify";
            }

            /**
             * Declared as an inner class without static, yet its fields are constants, so they are
             * read through the class name and need no NotifyCategory instance.
             */
            public class UserType {

                //登陆
                public static final String LOGIN = "login";

                //查询用户信息
                public static final String QUERY = "query";

                //被踢
                public static final String KICKOUT = "kickout";

                // 主动拉取微聊列表
                public static final String LAST_CONTACTS = "last_contacts";

                // 设置用户信息
                public static final String SET_INFO = "set_info";

                // 设置置业顾问信息
                public static final String SET_BROKER = "set_broker";

                // 获取置业顾问信息
                public static final String GET_BROKER = "get_broker";

                // 获取用户在线状态
                public static final String GET_USER_STATE = "get_userstate";
            }

            /**
             * REMIND_NOTIFY's value is REMIND's value with a suffix, so checks must compare whole
             * strings, since a startsWith test on remind would also accept remind_notify.
             */
            public class WebType {

                // 提醒消息
                public static final String REMIND = "remind";
                // im服务器主动发送提醒消息
                public static final String REMIND_NOTIFY = "remind_notify";
            }

            /**
             * Renaming a constant here leaves its string value untouched, so a rename is harmless
             * while editing a value changes the action itself.
             */
            public class SignType {

                // 签到
                public static final String SIGN_IN = "sign_in";

                // 获取签到状态
                public static final String GET_STATE = "get_state";

                // 获取距离最近村庄
                public static final String GET_LAST_VILAGE = "get_last_vilage";

                // 获取村庄排名
                public static final String GET_VILAGE_RANK = "get_vilage_rank";

                // 获取村庄历史
                public static final String GET_HISTORY = "get_history";

                // 获取附近村庄列表
                public static final String GET_NEAR_VILAGE = "get_near_vilage";

            }

            public class StatisType {

                /**
                 * Sole action in StatisType, so a C_STATIS command has only one type defined here.
                 */
                public static final String BANGBANG = "bangbang";

            }

            /**
             * FRIEND_BLANK is the one action here; code that looks for the string black should
             * search for this constant.
             */
            public class FriendType {

                // 加入黑名单
                public static final String FRIEND_BLANK = "black";

            }

            /**
             * SEND and NOTIFY repeat the strings of MessageType.SEND and MessageType.NOTIFY, and
             * Java sees no clash because each lives in its own class, but a handler that switches
             * on the type string alone cannot tell them apart without the C_FILE or C_MSG
             * category.
             */
            public class FileType {

                // 发送文件
                public static final String SEND = "send";

                // 发送文件通知
                public static final String NOTIFY = "notify";

            }

            // vip相关命令
            public class VipType {

                // 获取推荐vip用户数量
                public static final String GET_RECOMMEND_COUNT = "get_recommend_count";

            }
        }
    }

    // 竞价IM对接同步登陆到IMSDK所需的一些信息
    interface IMSDK {

        // IMTOKEN_SP
        String SDK_IMTOKEN_SP = "key_im_sdk_imtoken_sp";

        //IMSDK获取imtoken密钥
        String GET_IMTOKEN_KEY = "YOUR_IMTOKEN_KEY";

        // 加密协议版本
        String ENCRYPT_VERSION = "c1.0";

        // 用于sp存储im登录token
        String IM_LOGIN_INFO = "IM_LOGIN_INFO";

        // 与sdk分配的app id
        String APP_ID = "YOUR_IM_APP_ID";

        // 客户端类型, app_cat: 竞价app
        String CLIENT_TYPE = "app_cat";

        // 会话类型：2:商家聊天
        int TALK_TYPE = 2;

        // 城市站id，此处随便填寫一个，子账号不会根据城市id 去区分
        int CITYID = 0;

        // zcm 投诉地址
        String TOUSU_URL = "https://feedback.example/vote/weiliao/app";

        // 分页拉取时每页拉取数量
        int COUNT_PER_REQUEST = 10;

        /**
         * STATUS_UNREAD and STATUS_READ form a 0/1 read flag, and any other number matches
         * neither.
         */
        int STATUS_UNREAD = 0;
        int STATUS_READ = 1;

        /**
         * Source codes 2 and 3; TALK_TYPE is also 2, but it is a separate field, so equal numbers
         * imply no link between them.
         */
        interface SOURCE {
            // 58来源
            int WUBA = 2;
            //赶集来源
            int GANJI = 3;
        }

        // 消息类型
        interface MsgType {
            // 微聊文本消息: 消息类型
            String TEXT = "text";

            // 图片消息: 消息类型
            String IMAGE = "image";

            // 地址消息: 消息类型
            String LOCATION = "location";

            // 语音消息: 消息类型
            String AUDIO = "audio";

            // 视频消息: 消息类型
            String VIDEO = "video";

            // gif图: IM sdk ios端会将gif图片作为接收消息视为文本消息
            String GIF = "gif";

            // 名片消息
            String WUBA_CARD = "wuba_card";

            // 同ios保持一致,服务端发的bangbang类型消息,android收到传统bangbang消息
            String BANGBANG_TEXT = "bangbang_text";
            /**
             * Sits beside BANGBANG_TEXT as a second bangbang type string; every MsgType value is
             * distinct, so each can be its own case label in a string switch.
             */
            String BANGBANG_BELL = "bangbang_bell";
            // IMSDK旧系统消息
            String BANGBANG_NOTIFY = "old_im_system_msg";

            // 智能客服消息
            String IMSDK_TIP = "tip";

            // 自定义卡片消息 && 面试邀请卡片
            String UNIVERSAL_CARD2 = "universal_card2";

            /**
             * 智聊自定义（也适应imsdk自定义）
             */
            //错误信息提示
            String ZCM_ERROR = "zcm_error";
            //智聊提示
            String ZCM_TIP = "zcm_tip";
            //智聊我的简历卡片
            String ZCM_RESUME_CARD = "zcm_resume_card";

            //智聊下载APP提示
            String ZCM_DOWNLOAD_TIP_MESSAGE = "zcm_download";

            //面试邀请提示
            String ZCM_INVITE_TIP = "zcm_invite_tip";
            //面试邀请卡片
            String ZCM_INVITE_RESUME_CARD = "zcm_invite_resume_card";

            // 系统消息
            String ZCM_SYSTEM_MESSAGE = "zcm_sysmsg";

            // 招聘方让对方视频面试的消息类型
            String ZCM_VIDEO_TIP_MESSAGE = "zcm_video_tip_message";

            //索要简历
            String ZCM_ASK_FOR_RESUME = "zcm_ask_for_resume";
        }
    }

    /**
     * ViewHolder位标
     */
    interface ItemViewType {

        /**** 文本消息 ****/
        /**左文**/
        int LEFT_TEXT_MESSAGE = 0;
        /**右文**/
        int RIGHT_TEXT_MESSAGE = 1;

        /**** 表情消息 ****/
        /**左表情**/
        int LEFT_FACE_MESSAGE = 14;
        /**右表情**/
        int RIGHT_FACE_MESSAGE = 15;

        /**** 语音消息 ****/
        /**左音频**/
        int LEFT_AUDIO_MESSAGE = 2;
        /**右音频**/
        int RIGHT_AUDIO_MESSAGE = 3;

        /**** 图片消息 ****/
        /**左图**/
        int LEFT_PICTURE_MESSAGE = 4;
        /**右图**/
        int RIGHT_PICTURE_MESSAGE = 5;

        /**** 视频消息 ****/
        /**左视频**/
        int LEFT_VIDEO_MESSAGE = 19;
        /**右视频**/
        int RIGHT_VIDEO_MESSAGE = 20;

        /**** 智聊自定义消息 ****/
        int JOB_TALK_ABOUT_MESSAGE = 11;
        /** 左invitation */
        int JOB_SEND_INPUTOPTBAR_INVITATION = 18;
        /** 左invitation  ProdualCard*/
        int JOB_SEND_INVITATION = 12;
        /** 左发送了简历 */
        int JOB_SEND_RESUME_CARD = 16;
        /** 左发送了简历and邀请 */
        int JOB_SEND_RESUME_CARD_INVI = 17;

        // ONLY USE WITHIN VIEW,有这个就够了
        int PROMPT_MESSAGE = 8;
        // ONLY USE WITHIN VIEW,这个不是InvitationCardOfWbui展示.是InvitationTipCard
        int JOB_SEND_INVITATION_TIP = 13;

        /**** 订单推送消息-用于显示订单名称和价格 ****/
        /** 左文 **/
        int LEFT_FOOTPRINT_MESSAGE = 6;
        /** 左推荐 **/
        int LEFT_RECOMMEND_MESSAGE = 7;
        // 自定义卡片消息 && 面试邀请卡片
        int UNIVERSAL_CAED_2 = 24;
        /**** 以下均为itemType,无view **/
        // 空
        int ERROR = -1;
        /**
         * RIGHT_POST and LEFT_POST fall inside 0 to 25, and together with the other codes in this
         * interface every number from 0 through 25 is used exactly once, which gives the 26 that
         * VIEW_TYPE_COUNT states, while ERROR at -1 stays outside that range; a new code added
         * here leaves the two out of step unless the count is raised too.
         */
        int RIGHT_POST = 10;
        /**
         * As with each left/right pair in this interface, the right code is the left code plus
         * one, here LEFT_POST 9 and RIGHT_POST 10.
         */
        int LEFT_POST = 9;
        //智聊IMSDK Tip
        int IMSDK_TIP_MESSAGE = 21;
        //智聊IMSDK下载APP Tip
        int DOWNLOAD_TIP_MESSAGE = 22;
        //智聊引导视频面试的消息
        int VIDEO_INTERVIEW_TIP_MESSAGE = 23;

        //索要简历
        int ASK_FOR_RESUME = 25;
    }

}
