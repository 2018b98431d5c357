package com.common.gmacs.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's shared constants: local error codes, connection states, talk types and roles.
 */
public final class Gmacs {

    /**
     * Holds only static members and nested types, so it is never instantiated.
     */
    private Gmacs() {
    }

    /**
     * Key of one user or group: id and source, e.g. "abc@2".
     */
    public static String getUniqueKey(String id, int source) {
        // The source is written in decimal, so source -1 gives "abc@-1".
        return id + "@" + source;
    }

    /**
     * Errors found on this side, before or instead of a call to the engine.
     */
    public enum Error {
        /**
         * Codes run 40001 to 40010, one per constant. Engine codes are passed on as they come, and
         * 0 there means success.
         */
        ERROR_CONNECTION_INVALID(40001, "连接无效，请先登录"),
        ERROR_INVALID_PARAM(40002, "参数不合法"),
        ERROR_PARAMS_OUT_OF_RANGE(40003, "参数超出范围"),
        ERROR_JSON_PARSE(40004, "数据解析失败"),
        ERROR_INVALID_LOCAL_PATH(40005, "本地文件路径无效"),
        /**
         * The message takes the largest allowed size, e.g. String.format(message, "10M").
         */
        ERROR_INVALID_FILE(40006, "文件无效或超过%s"),
        ERROR_VIDEO_NOT_EXIST(40007, "视频文件不存在"),
        ERROR_VIDEO_SIZE_INVALID(40008, "视频大小超出限制"),
        ERROR_VIDEO_OVERTIME(40009, "视频时长超出限制"),
        ERROR_VIDEO_TRANSFORM_FAILED(40010, "视频转码失败");

        private final int errorCode;
        private final String errorMessage;

        Error(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Values of ClientManager.getConnectionStatus(); 0 to 3 are the engine's ConnectionStatus.
     */
    public static final class Connection {
        public static final int STATUS_DISCONNECTED = 0;
        public static final int STATUS_WAITING = 1;
        public static final int STATUS_CONNECTING = 2;
        public static final int STATUS_CONNECTED = 3;
        /**
         * Logged in on another device or token expired: log out and log in again.
         */
        public static final int STATUS_SERVER_INVALID = 4;

        private Connection() {
        }
    }

    /**
     * The talk (and message) types of the engine.
     */
    public enum TalkType {
        /**
         * value starts at 1 while ordinal() starts at 0 (TALKTYPE_NORMAL has ordinal 0 and value
         * 1). Always pass getValue() to the engine.
         */
        TALKTYPE_NORMAL(1),
        TALKTYPE_SYSTEM(2),
        TALKTYPE_OFFICIAL(3),
        TALKTYPE_USER_REQUEST(4),
        TALKTYPE_GROUP(5);

        private final int value;

        TalkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Who the logged-in user is in a shop talk: the customer (KH), the shop's service (KF), or
     * neither.
     */
    public enum RoleType {
        /**
         * Here the value happens to equal ordinal(), but getRoleType() is the number to use.
         */
        OTHER_ROLE(0),
        SHOP_KH_ROLE(1),
        SHOP_KF_ROLE(2);

        private final int roleType;

        RoleType(int roleType) {
            this.roleType = roleType;
        }

        public int getRoleType() {
            return roleType;
        }
    }

    /**
     * The envelope of a server answer, whose payload is its "data" object.
     */
    public static class ContentWrapper {
        private JSONObject data;

        /**
         * Null for empty or invalid JSON.
         */
        public static ContentWrapper parse(String content) {
            // Null or "" returns null without trying to parse, the same answer as bad JSON.
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(content);
                ContentWrapper wrapper = new ContentWrapper();
                // optJSONObject gives null when "data" is missing or is not an object. A parsed
                // wrapper can therefore still return null from getData(), so callers check both.
                wrapper.data = json.optJSONObject("data");
                return wrapper;
            } catch (JSONException e) {
                return null;
            }
        }

        public JSONObject getData() {
            return data;
        }
    }
}
