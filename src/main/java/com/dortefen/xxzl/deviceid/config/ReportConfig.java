package com.dortefen.xxzl.deviceid.config;

import org.json.JSONObject;

/**
 * The "report" section: whether the device report (smart id request) is sent, and which of its
 * fields are blocked.
 */
public class ReportConfig extends CommonsConfig {

    public ReportConfig(JSONObject section) {
        // Same rules as CommonsConfig: enabled unless "enable" is given and is not 1.
        super(section);
    }
}
