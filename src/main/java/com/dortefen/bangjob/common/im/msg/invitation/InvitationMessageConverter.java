/*
 * Turns an incoming IMWubaCardMsg into an InvitationMsg for display. The card's XML is streamed
 * once with a pull parser. The attributes of its content tag become a JSON object whose keys are
 * the names read back as JobInvitationVO when the row is drawn, and the presence of an interview
 * tag decides the message type. Any other message class, empty XML, a missing content tag or a
 * parse failure yields null.
 */
package com.dortefen.bangjob.common.im.msg.invitation;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.google.gson.JsonObject;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.client.core.utils.JsonUtils;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class InvitationMessageConverter extends BaseMsgToVMsgConverter {

    @Override
    protected UIMessage imMsgToMsg(IMMessage msg) {
        if(msg instanceof IMWubaCardMsg){
            return parseInvitationMessageFromXml(((IMWubaCardMsg)msg).getXmlData());
        }
        return null;
    }

    private UIMessage parseInvitationMessageFromXml(String invitationXml) {
        if (TextUtils.isEmpty(invitationXml))
            return null;

        try {
            XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(invitationXml.getBytes()), "utf-8");

            int evtType = xmlParser.getEventType();
            JsonObject jsonObject = null;
            boolean isInputOptBarInvitation = false;
            while (evtType != XmlPullParser.END_DOCUMENT) {
                String tag = null;
                if (evtType == XmlPullParser.START_TAG) {
                    tag = xmlParser.getName();
                    if ("content".equals(tag)) {
                        // Each content tag starts a fresh object, so with several content tags
                        // only the last one's attributes survive. An attribute absent from the XML
                        // is stored as JSON null under its key.
                        jsonObject = new JsonObject();
                        jsonObject.addProperty("jobName", xmlParser.getAttributeValue("", "c"));
                        jsonObject.addProperty("jobId", xmlParser.getAttributeValue("", "id"));
                        jsonObject.addProperty("address", xmlParser.getAttributeValue("", "dis"));
                        jsonObject.addProperty("phone", xmlParser.getAttributeValue("", "p"));
                        jsonObject.addProperty("jobSalary", xmlParser.getAttributeValue("", "x"));
                        jsonObject.addProperty("jobCompany", xmlParser.getAttributeValue("", "company"));
                        jsonObject.addProperty("jobWelfare", xmlParser.getAttributeValue("", "fl"));
                        jsonObject.addProperty("url", xmlParser.getAttributeValue("", "l"));
                        jsonObject.addProperty("time", xmlParser.getAttributeValue("", "time"));
                        jsonObject.addProperty("cateName", xmlParser.getAttributeValue("", "catename"));
                        jsonObject.addProperty("jobType", xmlParser.getAttributeValue("0", "jobtype"));
                        jsonObject.addProperty("jobClass", xmlParser.getAttributeValue("0", "jobclass"));
                        jsonObject.addProperty("jobState", xmlParser.getAttributeValue("0", "jobstate"));
                        jsonObject.addProperty("shelvesstate", xmlParser.getAttributeValue("0", "shelvesstate"));
                        jsonObject.addProperty("jobUrl", xmlParser.getAttributeValue("", "joburl"));
                        jsonObject.addProperty("cardTitle", xmlParser.getAttributeValue("", "cardtitle"));
                    }
                    // An interview tag anywhere in the document, before or after content, switches
                    // the result to SEND_INPUTOPTBAR_INVITATION. The item view generator draws
                    // that type as view type 18 using time, address and cateName.
                    if ("interview".equals(tag)) {
                        isInputOptBarInvitation = true;
                    }
                }
                evtType = xmlParser.next();
            }

            // Without a content tag there is nothing to show, so no message is produced even if an
            // interview tag was seen.
            if (jsonObject == null)
                return null;

            InvitationMsg msg = new InvitationMsg();
            msg.setJsonText(JsonUtils.toJson(jsonObject));
            if (isInputOptBarInvitation) {
                msg.setType(InvitationMsg.Type.SEND_INPUTOPTBAR_INVITATION);
            } else {
                msg.setType(InvitationMsg.Type.SEND_INVITATION);
            }

            return msg;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
