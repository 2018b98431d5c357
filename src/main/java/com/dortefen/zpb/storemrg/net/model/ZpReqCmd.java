package com.dortefen.zpb.storemrg.net.model;

import java.util.Map;

/**
 * One request of the store module: its url (or path), HTTP method and preset parameters.
 */
public class ZpReqCmd {
    public String reqUrl;
    /**
     * The HTTP method name, such as GET or POST.
     */
    public String reqMethod;
    public Map<String, Object> reqParam;
}
