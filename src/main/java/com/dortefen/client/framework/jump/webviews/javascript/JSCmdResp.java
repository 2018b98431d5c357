/*
 * Builds the javascript: URL that answers a page-script command. toString calls a page callback
 * chosen by the type, passing the session id and the encoded command text as two single-quoted
 * arguments.
 */
package com.dortefen.client.framework.jump.webviews.javascript;

import com.dortefen.client.core.utils.Base64.Base64;

import java.util.Locale;

/**
 * JS回调请求
 *
 */
public class JSCmdResp {

    /**
     * C->J的数据
     */
    private static final String JS_CMD = "javascript:%s('%s','%s')";

    public static final int TYPE_ZCM = 0;
    public static final int TYPE_GANJI = 1;

    private String sessionId;
    private String cmd;

    private int type = TYPE_ZCM;

    public JSCmdResp(String sessionId, String cmd) {
        this.sessionId = sessionId;
        this.cmd = cmd;
    }

    public JSCmdResp(String sessionId, String cmd, int type) {
        this.sessionId = sessionId;
        this.cmd = cmd;
        this.type = type;
    }

    private String getCallBackFunctionName() {
        // TYPE_ZCM selects onZCMMAppResponse; every other type value, not just TYPE_GANJI, selects
        // onGJZCMMAppResponse.
        return type == TYPE_ZCM ? "onZCMMAppResponse" : "onGJZCMMAppResponse";
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCmd() {
        return cmd;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Only cmd passes through Base64.encodeBase64String; sessionId is inserted unchanged.
        return String.format(Locale.CHINA, JS_CMD, getCallBackFunctionName(), sessionId, Base64.encodeBase64String(cmd));
    }
}
