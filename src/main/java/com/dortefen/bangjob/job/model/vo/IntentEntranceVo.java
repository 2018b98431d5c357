/*
 * Message entry whose overrides return fixed values for every instance: type 13, empty version,
 * count "0" and update time 0. Its own fields hold the displayed text, icon, url, apply time and a
 * shown flag.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class IntentEntranceVo extends AbsJobVersionMessageVO implements Serializable {
    public String title;
    public String content;
    public String icon;
    public String url;
    public long applyTime;
    public boolean isShowed;

    @Override
    public int getType() {
        return 13;
    }

    @Override
    protected String getVVersion() {
        return "";
    }

    @Override
    public String getVCount() {
        return "0";
    }

    @Override
    public long getVUpdateTime() {
        return 0;
    }
}
