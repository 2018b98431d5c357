/*
 * Display model that keeps a reference to the parsed exchange card it was built from, without
 * copying its fields.
 */
package com.dortefen.bangjob.common.im.msg.exchangewechat;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public class IMExchangeWechatMessage extends AbstractMessage{

    IMExchangeWechatMsg exchangeWechatMsg;
    public IMExchangeWechatMessage(IMExchangeWechatMsg message) {
        exchangeWechatMsg = message;
    }
}
