/*
 * Turns an IMBellMessage into a BellMessage by pull-parsing its XML payload. Only a bell element
 * whose type attribute is 2 is accepted. The content element's attributes are copied into a
 * JsonObject under short keys; c, m and k become the description, path and post type, and the
 * whole object becomes the string map that BellItemViewGen reads. Empty input, another bell type,
 * no content element or a parse error all yield null.
 */
package com.dortefen.bangjob.common.im.msg.bell;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.client.core.utils.JsonUtils;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BellMessageConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        // Any other IMMessage subtype gives null.
        if (imMessage instanceof IMBellMessage) {
            IMBellMessage imBellMessage = (IMBellMessage) imMessage;
            return parseBellMessageFromXml(imBellMessage.xmlData);    // xml数据就是bell消息
        }
        return null;
    }

    private UIMessage parseBellMessageFromXml(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }

        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // The parser walks events until END_DOCUMENT; only start tags are examined, and every
            // other event just advances.
            int event = parser.getEventType();
            JsonObject contentObj = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("bell".equals(tag)) {
                            String bellType = parser.getAttributeValue("", "type");
                            // Returning here stops parsing at once, so anything after a bell tag
                            // of another type is never read.
                            if (!"2".equals(bellType)) {  // 目前只支持普通贴子消息
                                return null;
                            }
                        } else if ("content".equals(tag)) {
                            // A fresh object per content tag means that, if several appear, only
                            // the last one's attributes survive. The tid attribute is stored under
                            // id; the other keys keep their attribute names.
                            contentObj = new JsonObject();
                            contentObj.addProperty("id", parser.getAttributeValue("", "tid"));
                            contentObj.addProperty("c", parser.getAttributeValue("", "c"));
                            contentObj.addProperty("d", parser.getAttributeValue("", "d"));
                            contentObj.addProperty("j", parser.getAttributeValue("", "j"));
                            contentObj.addProperty("l", parser.getAttributeValue("", "l"));
                            contentObj.addProperty("m", parser.getAttributeValue("", "m"));
                            contentObj.addProperty("k", parser.getAttributeValue("", "k"));
                            try {
                                contentObj.addProperty("gs", parser.getAttributeValue("", "gs"));
                                contentObj.addProperty("gz", parser.getAttributeValue("", "gz"));
                                contentObj.addProperty("city", parser.getAttributeValue("", "city"));
                                contentObj.addProperty("gznx", parser.getAttributeValue("", "gznx"));
                            } catch (Exception e) {
                            }
                            // type is forced to 2 so the view's check on postInfo type passes for
                            // every message built here.
                            contentObj.addProperty("type", "2");  // 普通贴子消息type均为2
                        }
                        break;
                }
                event = parser.next();
            }

            if (contentObj == null) {
                return null;
            }

            String bellData = contentObj.toString();
            // A content tag without c, m or k stores a JSON null, and getAsString on it throws, so
            // the outer catch returns null.
            String descriptionStr = contentObj.get("c").getAsString();
            String path = contentObj.get("m").getAsString();
            String postType = contentObj.get("k").getAsString();

            //构建Bell消息返回
            BellMessage bellmessage = new BellMessage();
            bellmessage.setDescription(descriptionStr);
            bellmessage.setPath(path);
            bellmessage.setPostType(postType);
            // Passing through a JSON string turns the object into the plain String-to-String map
            // the view expects.
            bellmessage.setPostInfo((Map<String, String>) JsonUtils.getDataFromJson(bellData, new TypeToken<Map<String, String>>() {
            }.getType()));
            return bellmessage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
