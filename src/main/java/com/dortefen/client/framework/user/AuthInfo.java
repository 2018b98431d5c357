/*
 * Plain value holder pairing a user-group number with a uid and the auth string for that group.
 */
package com.dortefen.client.framework.user;

/**
 * Auth信息
 * group：用户组
 * uid：用户uid
 * auth：登录态
 */
public class AuthInfo {
    public int group;
    public String uid;
    public String auth;

    public AuthInfo(int group, String uid, String auth) {
        this.group = group;
        this.uid = uid;
        this.auth = auth;
    }
}
