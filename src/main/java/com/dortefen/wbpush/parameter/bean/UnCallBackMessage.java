/*
 * A wrapper with a single field that holds one PushMessageModel.
 */
package com.dortefen.wbpush.parameter.bean;

/**
 * 消息内容实体类
 */
public class UnCallBackMessage {
    public PushMessageModel pushMessageModel;
}
