package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * The interaction page: its head entries and a page of system notices.
 */
public class InteractionListMsg {

    /**
     * Head entries and notices come in one answer; either list is null when left out.
     */
    private List<InteractionEntryData> infolist;
    private List<InteractionSystemMsg> syslist;

    public List<InteractionEntryData> getInfolist() {
        return infolist;
    }

    public List<InteractionSystemMsg> getSyslist() {
        return syslist;
    }
}
