/*
 * Builds full HTTP endpoint addresses for the RTC, meeting and AI back ends. Three domain getters
 * pick a base by asking the Environment singleton, checked in order: formal environment first,
 * then test, with integration as the fallback. Each endpoint getter appends a fixed path to one of
 * those bases. Nothing is cached, so every call reads the current environment and a URL reflects
 * the environment at the moment it is built.
 */
package com.ellaria.call.common.utils;

import com.ellaria.call.common.environment.Environment;

public class NetworkUtils {

    /**
     * Base domains, one per back end and environment: integration, test and online.
     */
    private static final String ENV_RTC_INTEG = "https://rtc-inte.company.example";
    private static final String ENV_RTC_TEST = "http://rtc.staging.example";
    private static final String ENV_RTC_ONLINE = "https://rtc.company.example";

    private static final String ENV_MEETING_INTEG = "https://meeting-integ.company.example";
    private static final String ENV_MEETING_TEST = "https://meeting-test.company.example";
    private static final String ENV_MEETING_ONLINE = "https://meeting.company.example";

    private static final String ENV_AI_INTEG = "https://meeting-integ.office.example";
    private static final String ENV_AI_TEST = "https://meeting.staging.example";
    private static final String ENV_AI_ONLINE = "https://meeting.office.example";

    /**
     * These paths are appended to the AI domain despite the MEETING_ prefix; see the last three
     * getters.
     */
    private static final String MEETING_SINGLE_CALL_CREATE_TOKEN_TYPE = "/api/mobile/createToken";
    private static final String MEETING_ADD_ROOM_LIST_TYPE = "/api/mobile/addRoomList";
    private static final String MEETING_GET_ROOM_LIST_TYPE = "/api/mobile/getRoomList";

    /**
     * Paths appended to the AI domain.
     */
    private static final String AI_CREATE_CHANNEL = "/api/room/ai/createChannel";
    private static final String AI_CLOSE_CHANNEL = "/api/room/ai/closeChannel";
    private static final String AI_CREATE_TOKEN = "/api/room/ai/createToken";
    private static final String AI_SEND_MSG = "/api/room/ai/sendMsgUser";
    private static final String AI_GET_USER_INFO = "/api/account/getUserInfo";

    /**
     * Paths appended to the meeting domain.
     */
    private static final String MEETING_CHECK_CHANNEL = "/api/room/checkChannel";
    private static final String MEETING_KICK_USER = "/api/room/kickUser";
    private static final String MEETING_REQUEST_CAMERA = "/api/room/requestCamera";
    private static final String MEETING_REQUEST_MUTE = "/api/room/requestMute";
    private static final String MEETING_APPLY_TOKEN = "/api/room/applyToken";
    private static final String MEETING_ROOM_INFO = "/api/room/getRoomInfo";
    private static final String MEETING_CLIENT_INFO = "/api/room/getClientInfo";
    private static final String MEETING_OUT_ALL_USER = "/api/room/outAllUser";
    private static final String MEETING_OUT_USER = "/api/room/outUser";
    private static final String MEETING_CHANGE_HOST = "/api/room/changeHost";
    private static final String MEETING_MUTE_CLIENT = "/api/room/muteClient";
    private static final String MEETING_OPERATE_CAMERA = "/api/room/operateClientCamera";
    private static final String MEETING_ALL_MUTE = "/api/room/allMute";
    private static final String MEETING_CHECK_ROOM_TYPE = "/api/room/checkRoomType";
    private static final String MEETING_LOCK_ROOM = "/api/room/lockRoom";
    private static final String MEETING_CHANGE_HOST_BEFORE_LEAVE = "/api/room/changeHostBeforeLeave";


    /**
     * The initial value is overwritten by every branch, so it never reaches the return. When
     * neither the formal nor the test check holds, the integration domain is chosen; if both held,
     * formal would win because it is checked first.
     */
    public static String getAIDomain() {
        String aiDomain = ENV_AI_TEST;
        if (Environment.getInstance().isFormalEnvironment()) {
            aiDomain = ENV_AI_ONLINE;
        } else if (Environment.getInstance().isTestEnvironment()) {
            aiDomain = ENV_AI_TEST;
        } else {
            aiDomain = ENV_AI_INTEG;
        }
        return aiDomain;
    }

    /**
     * Same selection order as getAIDomain: formal maps to online, test to test, and anything else
     * to integration.
     */
    public static String getRtcDomain() {
        String rtcDomain = ENV_RTC_TEST;
        if (Environment.getInstance().isFormalEnvironment()) {
            rtcDomain = ENV_RTC_ONLINE;
        } else if (Environment.getInstance().isTestEnvironment()) {
            rtcDomain = ENV_RTC_TEST;
        } else {
            rtcDomain = ENV_RTC_INTEG;
        }
        return rtcDomain;
    }

    /**
     * Same three-way choice; for example, in the test environment getMeetingCheckChannelUrl yields
     * the meeting test domain followed by /api/room/checkChannel.
     */
    public static String getMeetingDomain() {
        String meetingDomain = ENV_MEETING_TEST;
        if (Environment.getInstance().isFormalEnvironment()) {
            meetingDomain = ENV_MEETING_ONLINE;
        } else if (Environment.getInstance().isTestEnvironment()) {
            meetingDomain = ENV_MEETING_TEST;
        } else {
            meetingDomain = ENV_MEETING_INTEG;
        }
        return meetingDomain;
    }

    /**
     * Each AI getter joins the current AI base with its path, so two calls that straddle an
     * environment change return different hosts.
     */
    public static String getAICreateChannelUrl() {
        return getAIDomain() + AI_CREATE_CHANNEL;
    }

    public static String getAICloseChannelUrl() {
        return getAIDomain() + AI_CLOSE_CHANNEL;
    }

    public static String getAICreateTokenUrl() {
        return getAIDomain() + AI_CREATE_TOKEN;
    }

    public static String getAISendMsgUrl() {
        return getAIDomain() + AI_SEND_MSG;
    }

    public static String getAIUserInfoUrl() {
        return getAIDomain() + AI_GET_USER_INFO;
    }

    /**
     * Each meeting getter joins the current meeting base with one room API path; several below
     * lack a Url suffix in their names but return full URLs in the same way.
     */
    public static String getMeetingCheckChannelUrl() {
        return getMeetingDomain() + MEETING_CHECK_CHANNEL;
    }

    public static String getMeetingTokenUrl() {
        return getMeetingDomain() + MEETING_APPLY_TOKEN;
    }

    public static String getMeetingRoomInfoUrl() {
        return getMeetingDomain() + MEETING_ROOM_INFO;
    }

    public static String getMeetingClientInfoUrl() {
        return getMeetingDomain() + MEETING_CLIENT_INFO;
    }

    public static String getMeetingOutAllUser() {
        return getMeetingDomain() + MEETING_OUT_ALL_USER;
    }

    public static String getMeetingLockRoom() {
        return getMeetingDomain() + MEETING_LOCK_ROOM;
    }

    public static String getMeetingOutUser() {
        return getMeetingDomain() + MEETING_OUT_USER;
    }

    public static String getMeetingChangeHost() {
        return getMeetingDomain() + MEETING_CHANGE_HOST;
    }

    public static String getMeetingMuteClient() {
        return getMeetingDomain() + MEETING_MUTE_CLIENT;
    }

    public static String getMeetingOperateClientCamera() {
        return getMeetingDomain() + MEETING_OPERATE_CAMERA;
    }

    public static String getMeetingRequestCamera() {
        return getMeetingDomain() + MEETING_REQUEST_CAMERA;
    }

    public static String getMeetingRequestMute() {
        return getMeetingDomain() + MEETING_REQUEST_MUTE;
    }

    public static String getMeetingAllMute() {
        return getMeetingDomain() + MEETING_ALL_MUTE;
    }

    public static String getMeetingChangeHostBeforeLeave() {
        return getMeetingDomain() + MEETING_CHANGE_HOST_BEFORE_LEAVE;
    }

    public static String getKickUser() {
        return getMeetingDomain() + MEETING_KICK_USER;
    }

    public static String getCheckRoomType() {
        return getMeetingDomain() + MEETING_CHECK_ROOM_TYPE;
    }

    /**
     * Unlike the meeting getters, these three build on the AI domain, so in the formal environment
     * the result is the online AI base plus /api/mobile/createToken.
     */
    public static String getSingleCallCreateTokenType() {
        return getAIDomain() + MEETING_SINGLE_CALL_CREATE_TOKEN_TYPE;
    }

    public static String getAddRoomListType() {
        return getAIDomain() + MEETING_ADD_ROOM_LIST_TYPE;
    }
    /**
     * Returns the room list endpoint under the AI domain.
     */
    public static String getRoomListType() {
        return getAIDomain() + MEETING_GET_ROOM_LIST_TYPE;
    }




}
