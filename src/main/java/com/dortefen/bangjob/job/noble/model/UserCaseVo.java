package com.dortefen.bangjob.job.noble.model;

import java.io.Serializable;

/**
 * A user case shown on the noble pages: who the user is and what they say.
 */
public class UserCaseVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All four fields are text and null until set; icon is held as a string.
     */
    private String userName;
    private String position;
    private String icon;
    private String desc;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
