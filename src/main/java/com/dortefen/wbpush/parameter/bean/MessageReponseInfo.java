/*
 * Plain holder for a server reply: a code, a data string and a description.
 */
package com.dortefen.wbpush.parameter.bean;

/**
 * 消息响应实体类
 */
public class MessageReponseInfo {
    public int msgCode;
    public String data;
    public String msgdesc;
}
