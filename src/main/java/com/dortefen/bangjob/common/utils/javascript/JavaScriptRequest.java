package com.dortefen.bangjob.common.utils.javascript;

import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;

/**
 * The JS command handed to a {@link JavaScriptMethod} handler.
 */
public class JavaScriptRequest {

    private final JSCmdReq jsCommand;

    /**
     * The command is kept exactly as given, null included.
     */
    public JavaScriptRequest(JSCmdReq jsCommand) {
        this.jsCommand = jsCommand;
    }

    public JSCmdReq getJsCommand() {
        return jsCommand;
    }
}
