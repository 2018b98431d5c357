/*
 * Holds the effect JSON and effect name last applied by the presenter, which updateRecorderParams
 * reads to reapply the effect and report whether a filter is active.
 */
package com.dortefen.jobb.information.view.activity.video.recoder.commonview;

import org.json.JSONObject;

public class CurrentFilter {
    private JSONObject effectJson;
    private String effectname;

    public JSONObject getEffectJson() {
        return effectJson;
    }

    public void setEffectJson(JSONObject effectJson) {
        this.effectJson = effectJson;
    }

    public String getEffectname() {
        return effectname;
    }

    public void setEffectname(String effectname) {
        this.effectname = effectname;
    }

}
