/*
 * Maps an incoming IMSystemMessage to the matching SystemMessage subclass and attaches its XML
 * payload. msgtype 1 always yields a SystemCommMessage. msgtype 2 is dispatched on the tid
 * attribute of the payload's msg element, which a pull parser finds. Any other IMMessage, msgtype
 * or tid produces null.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 消息转换器
 */
public class SystemMsgConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        SystemMessage message = null;
        if (imMessage instanceof IMSystemMessage) {
            IMSystemMessage systemMessage = (IMSystemMessage) imMessage;
            int msgtype = systemMessage.getMsgtype();
            if (msgtype == 1) { //公共系统消息
                message = new SystemCommMessage();
            } else if (msgtype == 2) { //个人系统消息
                // A payload whose msg tag carries tid="203" becomes a System203Message; a missing
                // or unlisted tid leaves message null.
                String tid = getPersonalSystemMessageTid(systemMessage.getData());
                if ("001".equals(tid)) {
                    message = new System001Message();
                } else if ("003".equals(tid)) {
                    message = new System003Message();
                } else if ("004".equals(tid)) {
                    message = new System004Message();
                } else if ("201".equals(tid)) {
                    message = new System201Message();
                } else if ("202".equals(tid)) {
                    message = new System202Message();
                } else if ("203".equals(tid)) {//招聘业务线数据
                    message = new System203Message();
                }
            }
            // Only a created message receives the payload, so a null result has no side effects.
            if (message != null)
                message.setXmlData(systemMessage.getData());
        }
        return message;
    }

    /**
     * Stops at the first msg start tag and returns its tid attribute, looked up in the empty
     * namespace; that value is null if the attribute is absent. Returns an empty string when there
     * is no msg tag or the parser fails.
     */
    private String getPersonalSystemMessageTid(String xml) {
        String result = "";
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("msg".equals(xmlPullParser.getName())) {
                            result = xmlPullParser.getAttributeValue("", "tid");
                            return result;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
        }
        return result;
    }
}
