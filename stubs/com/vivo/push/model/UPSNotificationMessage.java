// Stand-in for the vivo push SDK (not served by any reachable registry): the members that the
// push module calls; no vendor push channel is reached.
package com.vivo.push.model;

import java.util.Map;

public class UPSNotificationMessage {
    private String title;
    private String content;
    private int skipType;
    private String skipContent;
    private Map<String, String> params;

    public UPSNotificationMessage(String title, String content, int skipType, String skipContent,
                                  Map<String, String> params) {
        this.title = title;
        this.content = content;
        this.skipType = skipType;
        this.skipContent = skipContent;
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
