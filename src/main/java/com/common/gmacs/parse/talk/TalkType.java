/*
 * Static checks for a talk type, each with one overload for a Message and one for a Talk. Each
 * check compares the object's mTalkType with the value of one Gmacs.TalkType constant. Every check
 * returns false for a null argument instead of throwing.
 */
package com.common.gmacs.parse.talk;

import com.common.gmacs.core.Gmacs;
import com.common.gmacs.parse.message.Message;

/**
 * 说明：会话类型封装
 */
public class TalkType {

    /**
     * 是否是普通会话
     */
    public static boolean isNormalTalk(Message message) {
        // The comparison uses the raw int from getValue(), so a Message and a Talk with the same
        // mTalkType give the same answer in each pair of overloads.
        return message != null && Gmacs.TalkType.TALKTYPE_NORMAL.getValue() == message.mTalkType;
    }

    /**
     * 是否是普通会话
     */
    public static boolean isNormalTalk(Talk talk) {
        return talk != null && Gmacs.TalkType.TALKTYPE_NORMAL.getValue() == talk.mTalkType;
    }

    /**
     * 是否是群聊会话
     */
    public static boolean isGroupTalk(Message message) {
        return message != null && Gmacs.TalkType.TALKTYPE_GROUP.getValue() == message.mTalkType;
    }

    /**
     * 是否是群聊会话
     */
    public static boolean isGroupTalk(Talk talk) {
        return talk != null && Gmacs.TalkType.TALKTYPE_GROUP.getValue() == talk.mTalkType;
    }

    /**
     * 是否是官方会话
     */
    public static boolean isOfficialTalk(Message message) {
        return message != null && Gmacs.TalkType.TALKTYPE_OFFICIAL.getValue() == message.mTalkType;
    }

    /**
     * 是否是官方会话
     */
    public static boolean isOfficialTalk(Talk talk) {
        return talk != null && Gmacs.TalkType.TALKTYPE_OFFICIAL.getValue() == talk.mTalkType;
    }

    /**
     * 是否是系统会话
     */
    public static boolean isSystemTalk(Message message) {
        return message != null && Gmacs.TalkType.TALKTYPE_SYSTEM.getValue() == message.mTalkType;
    }

    /**
     * 是否是系统会话
     */
    public static boolean isSystemTalk(Talk talk) {
        return talk != null && Gmacs.TalkType.TALKTYPE_SYSTEM.getValue() == talk.mTalkType;
    }

    /**
     * 是否是用户请求会话
     */
    public static boolean isUserRequestTalk(Message message) {
        return message != null && Gmacs.TalkType.TALKTYPE_USER_REQUEST.getValue() == message.mTalkType;
    }

    /**
     * 是否是用户请求会话
     */
    public static boolean isUserRequestTalk(Talk talk) {
        return talk != null && Gmacs.TalkType.TALKTYPE_USER_REQUEST.getValue() == talk.mTalkType;
    }

}
