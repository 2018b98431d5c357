/*
 * Serializable holder of three channel fields: transfer, alipay and wechat.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public String transfer;
    public String alipay;
    public String wechat;
}
