package com.dortefen.xxzl.deviceid.env;

import java.util.TreeMap;

/**
 * The results of the environment checks (rule name to its {"r":...} result) that the device
 * report carries besides the collected device values.
 */
public class ConfigStore {

    /**
     * This is static, so every ConfigStore shares the same results, and a rule name run again
     * overwrites its earlier result.
     */
    private static final TreeMap<String, String> extraInfo = new TreeMap<>();

    public void putExtraInfo(String key, String value) {
        synchronized (extraInfo) {
            extraInfo.put(key, value);
        }
    }

    /**
     * @param keys the results wanted, null for all
     * @return the results, null when no check has run
     */
    public TreeMap<String, String> getExtraInfo(String[] keys) {
        synchronized (extraInfo) {
            // Empty is reported as null, not as an empty map, so callers can tell that no check
            // has run.
            if (extraInfo.isEmpty()) {
                return null;
            }
            if (keys == null) {
                return new TreeMap<>(extraInfo);
            }
            TreeMap<String, String> some = new TreeMap<>();
            // Wanted names with no result are left out, so the map may be empty.
            for (String key : keys) {
                if (extraInfo.containsKey(key)) {
                    some.put(key, extraInfo.get(key));
                }
            }
            return some;
        }
    }
}
