package com.dortefen.xxzl.deviceid.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device-id cloud config in force, as the token answer sends it, e.g.
 * {"commons":{"block":["imsi"]},"report":{"enable":1},"timer":{"interval":60,"count":10},
 * "simulator":{"enable":0}}. A section left out takes its defaults (enabled, nothing blocked).
 */
public class ConfigManager {

    private static ConfigManager instance;

    private String json = "{}";
    private CommonsConfig commons;
    private ReportConfig report;
    private TimerConfig timer;
    private CommonsConfig simulator;

    public static synchronized ConfigManager getInstance() {
        // Created with the defaults, so every getter has a section even before any config is
        // loaded.
        if (instance == null) {
            instance = new ConfigManager();
            try {
                instance.loadJson("{}");
            } catch (JSONException e) {
                // an empty object always parses
            }
        }
        return instance;
    }

    public synchronized void loadJson(String text) throws JSONException {
        // Parsing comes first: on JSONException nothing below runs and the previous config stays
        // in force.
        JSONObject jo = new JSONObject(text);
        commons = new CommonsConfig(jo.optJSONObject("commons"));
        report = new ReportConfig(jo.optJSONObject("report"));
        timer = new TimerConfig(jo.optJSONObject("timer"));
        simulator = new CommonsConfig(jo.optJSONObject("simulator"));
        // Set last, so json is always the text of the sections in force.
        json = text;
    }

    public void saveToStorage() {
        // The raw text is saved as received, so the stored file's MD5 matches that text.
        ConfigStore.getInstance().save(json);
    }

    public CommonsConfig getCommonsConfig() {
        return commons;
    }

    public ReportConfig getReportConfig() {
        return report;
    }

    public TimerConfig getTimerConfig() {
        return timer;
    }

    public CommonsConfig getSimulatorConfig() {
        return simulator;
    }
}
