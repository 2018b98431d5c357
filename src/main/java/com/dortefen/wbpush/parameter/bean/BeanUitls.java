/*
 * Copies a decoded PushMessageModel and its nested MessageInfo into the Push.PushMessage type that
 * is handed onward.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.logging.PushUtils;

import java.util.HashMap;

public class BeanUitls {

    private static final String TAG = "com.dortefen.wbpush.parameter.bean.BeanUitls";


    /**
     *  将PushMessageModel对象转换为PushMessage对象
     */
    public static Push.PushMessage convertToPushMessage(PushMessageModel messageModel) {

        Push.PushMessage ret = new Push.PushMessage();
        // The map is attached before the null check, so even the early return gives a non-null
        // messageInfos.
        HashMap<String,String> tHashMap = new HashMap<String,String>();
        ret.messageInfos = tHashMap;
        MessageInfo serveMsg = messageModel.serveMessage;
        // Without a server message the result holds only the empty map; messageType and pushType
        // are not copied either.
        if (serveMsg == null) {
            PushUtils.logDebug(TAG,"serveMsg is null");
            return ret;
        }

        ret.messageID = serveMsg.msgid;
        ret.messageContent = serveMsg.customer;
        ret.messageType = messageModel.messageType;
        // The push type is stored twice: in the map under "pushType" and in the pushType field
        // below.
        tHashMap.put("pushType",messageModel.pushType);
        ret.messageContentType = serveMsg.custom_info_type;
        ret.pushType = messageModel.pushType;
        ret.intentUri = serveMsg.intent_uri;
        ret.webUri = serveMsg.web_uri;
        ret.channelId= serveMsg.channel_id;
        ret.channelName =serveMsg.channel_name;
        ret.user = serveMsg.user;
        ret.source = serveMsg.source;
        return ret;
    }
}
