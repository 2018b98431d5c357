package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

/**
 * The answer of the friend-status check: code "1" means the chat may open with chatid.
 */
public class CheckFriendResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * code is text: compare it with "1" as a string, since an int compare would need parsing and
     * would fail on null.
     */
    private String code;
    private String msg;
    private String chatid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }
}
