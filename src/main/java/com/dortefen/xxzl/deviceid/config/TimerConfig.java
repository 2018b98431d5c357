package com.dortefen.xxzl.deviceid.config;

import org.json.JSONObject;

/**
 * The "timer" section: the periodic sensor report, every "interval" seconds (60 by default), at
 * most "count" times (10 by default), with its blocked fields.
 */
public class TimerConfig extends CommonsConfig {

    private final int interval;
    private final int countLimit;

    public TimerConfig(JSONObject section) {
        super(section);
        JSONObject jo = section == null ? new JSONObject() : section;
        // At least 1 second, so 0 or a negative interval becomes 1.
        interval = Math.max(1, jo.optInt("interval", 60));
        // Taken as given, with no lower bound.
        countLimit = jo.optInt("count", 10);
    }

    public int getInterval() {
        return interval;
    }

    public int getCountLimit() {
        return countLimit;
    }
}
