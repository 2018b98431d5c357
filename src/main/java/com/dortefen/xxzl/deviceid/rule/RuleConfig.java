package com.dortefen.xxzl.deviceid.rule;

import com.dortefen.xxzl.deviceid.config.ConfigStore;

/**
 * The environment-check rules this process received with the config answer; their MD5 tells the
 * server which rules the device already has.
 */
public class RuleConfig {

    private static String rules = "";

    public static synchronized void setRules(String text) {
        // Null is kept as "", so the MD5 is always taken of a string.
        rules = text == null ? "" : text;
    }

    /**
     * @return the MD5 (hex) of the rules in force, "" when none came
     */
    public static synchronized String getConfigMd5() {
        return ConfigStore.md5(rules);
    }
}
