/*
 * Handles user notifications in the same way as System001Message, but reads type from a type
 * element's text rather than an attribute, and also captures the thumbnail, report id and share
 * flag. onDispose builds a SystemMsg from the local id, time and raw XML, then fills it while
 * walking the XML. It then stores the record, sends a notification and updates the conversation.
 * Exceptions are printed and end the sequence, so nothing is stored when parsing fails.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.SystemMsg;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class System201Message extends SystemMessage {
    @Override
    protected void onDispose() {
        disposeNewSysNotify();
    }

    private void disposeNewSysNotify() {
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
                        // Only the tid attribute is read from msg; any type attribute on msg is
                        // not read.
                        if ("msg".equals(tagName)) {
                            systemMsg.setTid(parser.getAttributeValue("", "tid"));
                        } else if ("type".equals(tagName)) {
                            // Missing or non-numeric type text throws NumberFormatException, which
                            // the outer catch turns into no insert and no notification.
                            systemMsg.setType(Integer.valueOf(parser.nextText()));
                        } else if ("title".equals(tagName)) {
                            systemMsg.setTitle(parser.nextText());
                        } else if ("thumbpic".equals(tagName)) {
                            // The reserve fields map as follows: 1 holds the thumbnail, 2 the
                            // body, 3 the url and 4 the report id.
                            systemMsg.setReserve1(parser.nextText());
                        } else if ("url".equals(tagName)) {
                            systemMsg.setReserve3(parser.nextText());
                        } else if ("body".equals(tagName)) {
                            systemMsg.setReserve2(parser.nextText());
                        } else if ("reportid".equals(tagName)) {
                            systemMsg.setReserve4(parser.nextText());
                        } else if ("hasshare".equals(tagName)) {
                            systemMsg.setHasshare(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
            IMUserDaoMgr.getInstance().getmSystemMsgDao().insert(systemMsg);
            sendNotification("有新的用户通知到来", "有新的用户通知到来");
            updateConversation(systemMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
