/*
 * Holds a numeric result code and its message text.
 */
package com.dortefen.client.module.boss.community.vo;

public class ResultInfo {
    public int code;
    public String msg;
}
