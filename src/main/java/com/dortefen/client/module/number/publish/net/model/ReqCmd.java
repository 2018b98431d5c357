package com.dortefen.client.module.number.publish.net.model;

import java.util.Map;

/**
 * One request of the publish module as the host app gives it (IZpPublishProxy.reqCmd): where it
 * goes, how, and the parameters the host adds to the module's own.
 */
public class ReqCmd {
    public String reqUrl;
    public String reqMethod;
    /**
     * Values are plain Objects, so each reader must cast or convert them.
     */
    public Map<String, Object> reqParam;
}
