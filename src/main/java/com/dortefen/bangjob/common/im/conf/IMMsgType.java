/*
 * Names the IM message show types as string constants and groups related ones in nested
 * interfaces, each with static predicates that classify a show-type string. Every check compares
 * with TextUtils.equals, so a null type matches none of the non-null constants and returns false.
 * The IMMessage overloads read getShowType() from the message and return false for a null message,
 * letting callers branch on message kind without a chain of string comparisons.
 */
package com.dortefen.bangjob.common.im.conf;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;

public interface IMMsgType {
    /**
     * text　消息类型
     */
    String TEXT = "text";
    /**
     * image　消息类型
     */
    String IMAGE = "image";
    /**
     * gif　消息类型
     */
    String GIF = "gif";
    /**
     * audio　消息类型
     */
    String AUDIO = "audio";
    /**
     * video　消息类型
     */
    String VIDEO = "video";

    /**
     * zcm_error　消息类型
     */
    String ZCM_ERROR = "zcm_error";

    String LOCATION="location";

    String BANGBANG_TEXT = "bangbang_text";

    /**
     * bangbang bell
     */
    String BANGBANG_BELL = "bangbang_bell";


    /**
     * System-message types; isSysMsg is true for exactly these two values.
     */
    interface SysMsg {
        String ZCM_SYSTEM_MESSAGE = "zcm_sysmsg";
        String BANGBANG_NOTIFY = "old_im_system_msg";


        static boolean isSysMsg(String msgType) {
            return TextUtils.equals(msgType, ZCM_SYSTEM_MESSAGE)
                    || TextUtils.equals(msgType, BANGBANG_NOTIFY);
        }
    }

    interface Tip {
        String ZCM_TIP = "zcm_tip";
        /**
         * 邀请类tip
         */
        String ZCM_INVITE_TIP = "zcm_invite_tip";
        /**
         * 视频提醒
         */
        String ZCM_VIDEO_TIP_MESSAGE = "zcm_video_tip_message";
        /**
         * IM SDK Tips
         */
        String IMSDK_TIP = "tip";

        /**
         * download tips
         * 下载时间限制等
         */
        String ZCM_DOWNLOAD_TIP_MESSAGE = "zcm_download";

        /**
         * True for any of the five tip types declared above, including the SDK's own plain "tip"
         * type.
         */
        static boolean isTipMsg(String type) {
            return TextUtils.equals(type, IMSDK_TIP)
                    || TextUtils.equals(type, ZCM_TIP)
                    || TextUtils.equals(type, ZCM_INVITE_TIP)
                    || TextUtils.equals(type, ZCM_DOWNLOAD_TIP_MESSAGE)
                    ||TextUtils.equals(type, ZCM_VIDEO_TIP_MESSAGE);
        }

    }



    /**
     * 卡片消息类型
     */
    interface Card {
        String WUBA_CARD = "wuba_card";

        String ZCM_INVITE_RESUME_CARD = "zcm_invite_resume_card";

        String JOB_CARD_12 = "job_card_12";

        String ZCM_ASK_FOR_RESUME = "zcm_ask_for_resume";

        String JOB_CARD_10 = "job_card_10";

        String JOB_CARD_9 = "job_card_9";

        String JOB_CARD_6 = "job_card_6";

        String JOB_CARD_5 = "job_card_5";

        String JOB_CARD_4 = "job_card_4";

        /**
         * Matches only WUBA_CARD, ZCM_INVITE_RESUME_CARD, JOB_CARD_12 and ZCM_ASK_FOR_RESUME; for
         * example "job_card_10" returns false here.
         */
        static boolean isCardMsg(String msgType) {
            return TextUtils.equals(msgType, WUBA_CARD)
                    || TextUtils.equals(msgType, IMMsgType.Card.ZCM_INVITE_RESUME_CARD)
                    || TextUtils.equals(msgType, IMMsgType.Card.JOB_CARD_12)
                    || TextUtils.equals(msgType, IMMsgType.Card.ZCM_ASK_FOR_RESUME);
        }
    }

    /**
     * 常规消息类型
     */
    interface NormalMsg {
        /**
         * These repeat the values of the outer TEXT, IMAGE and AUDIO constants, so both sets match
         * the same strings.
         */
        String TEXT = "text";
        String IMAGE = "image";
        String AUDIO = "audio";

        static boolean isNormalMsg(String msgType) {
            return TextUtils.equals(TEXT, msgType)
                    || TextUtils.equals(IMAGE, msgType)
                    || TextUtils.equals(AUDIO, msgType);
        }

        /**
         * Null-safe overload that classifies by the message's show type.
         */
        static boolean isNormalMsg(IMMessage msg) {
            if (msg == null) {
                return false;
            }

            return isNormalMsg(msg.getShowType());
        }
    }

    interface WRTC {
        String CALL = "call";

        /**
         * True only when the message is non-null and its show type is exactly "call".
         */
        static boolean isCallMsg(IMMessage msg) {
            if (msg == null) {
                return false;
            }
            return TextUtils.equals(IMMsgType.WRTC.CALL, msg.getShowType());
        }
    }
}
