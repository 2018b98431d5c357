/*
 * Handles a system message that carries a user notification as XML. onDispose builds a SystemMsg
 * from the message's local id, time and raw XML, fills tid, type, title, picture, link and body
 * from the parsed XML, stores it, notifies the user and updates the conversation. Any exception
 * silently stops the whole sequence, so a failed parse stores and notifies nothing.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.SystemMsg;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 得到新的系统用户通知
 */
public class System001Message extends SystemMessage {
    @Override
    protected void onDispose() {
        handleSysPersonMsg();
    }

    private void handleSysPersonMsg() {
        try {
            SystemMsg systemMsg = new SystemMsg();
            systemMsg.setMsgid(getLocalId());
            systemMsg.setTime(getTime());
            systemMsg.setContent(getXmlData());
            systemMsg.setUnread(1);

            String xml = systemMsg.getContent();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    xml.getBytes());
            parser.setInput(inputStream, "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("msg".equals(tagName)) {
                            systemMsg.setTid(parser.getAttributeValue("", "tid"));
                            // type comes from an attribute of the msg element; a missing or
                            // non-numeric attribute throws NumberFormatException and skips
                            // everything after it.
                            systemMsg.setType(Integer.valueOf(parser
                                    .getAttributeValue("", "type")));
                        } else if ("title".equals(tagName)) {
                            systemMsg.setTitle(parser.nextText());
                        } else if ("pic".equals(tagName)) {
                            systemMsg.setReserve1(parser.nextText());
                        } else if ("url".equals(tagName)) {
                            systemMsg.setReserve3(parser.nextText());
                        } else if ("body".equals(tagName)) {
                            systemMsg.setReserve2(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }

            // Runs after parsing, so handSysMsgConent sees the filled fields.
            systemMsg.setHtmlmsg(handSysMsgConent(systemMsg));

            // The insert, notification and conversation update happen in this order; if the insert
            // throws, neither of the later steps runs.
            IMUserDaoMgr.getInstance().getmSystemMsgDao().insert(systemMsg);
            sendNotification("有新的用户通知到来", "有新的用户通知到来");
            updateConversation(systemMsg);
        } catch (Exception e) {

        }
    }

}
