package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * A request to become contacts. addrmstate: "1" or "2" waiting, "3" expired, "4" accepted.
 */
public class FriendApplyVo {

    public String uid;
    public String uname;
    public String uicon;
    public String company;
    public String uidentify;
    public List<String> rectags;
    private String desc;
    /**
     * Kept as text, so states compare as strings: "1" rather than 1.
     */
    private String addrmstate;

    public String getDesc() {
        return desc;
    }

    public String getAddrmstate() {
        return addrmstate;
    }

    /**
     * The only setter, so the state can be changed in place, for example to "4" once a request is
     * accepted.
     */
    public void setAddrmstate(String addrmstate) {
        this.addrmstate = addrmstate;
    }
}
