package com.dortefen.bangjob.common.utils.javascript;

import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;

/**
 * The answer of a {@link JavaScriptMethod} handler: it goes back to the page under the command's
 * session.
 */
public class JavaScriptResponse {

    private final JavaScriptUtils jsUtils;
    private final JSCmdReq jsCommand;

    public JavaScriptResponse(JavaScriptUtils jsUtils, JSCmdReq jsCommand) {
        this.jsUtils = jsUtils;
        this.jsCommand = jsCommand;
    }

    public void send(String response) {
        // The reply goes out under the command's session id so the page can match it to its call.
        // The command must not be null.
        jsUtils.sendCmdToWebPage(jsCommand.getSessionId(), response);
    }
}
