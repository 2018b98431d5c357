/*
 * Serializable holder for a user id and its source, compared ignoring case.
 */
package com.dortefen.wbpush.parameter.bean;

import java.io.Serializable;

/**
 * 用户信息类。
 */
public class UserInfo implements Serializable {

    /**
     * 业务线存入到push 的用户id
     */
    private String userid;

    private String source;

    public UserInfo(String _userid,String _source){
        userid = _userid;
        source = _source;
    }

    /**
     * This is an overload, not Object.equals. It returns false when other is null or when this
     * object's userid or source is null; otherwise both must match ignoring case.
     */
    public boolean equals(UserInfo other){
        if(other == null)
            return false;
        else
            return (userid!= null && source != null && userid.equalsIgnoreCase(other.getUserid()) && source.equalsIgnoreCase(other.getSource()));
    }

    public String getSource() {
        return source;
    }
    public String getUserid() {
        return userid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
