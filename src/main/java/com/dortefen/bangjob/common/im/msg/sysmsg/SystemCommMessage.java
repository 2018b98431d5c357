/*
 * Handles public system messages (msgtype 1). It stores the raw XML as the content of a new
 * SystemMsg and reads the first msg element with a DOM parser. It then renders an HTML version
 * through the base class template, updates the system conversation, inserts the message and raises
 * a local notification. These steps run in that order inside one try block, so any failure before
 * the insert leaves nothing stored and is silently ignored.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.SystemMsg;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 公共系统消息
 */
public class SystemCommMessage extends SystemMessage {

    @Override
    protected void onDispose() {
        saveCommonSystemMessage();
    }

    /**
     * 保存系统消息
     */
    private void saveCommonSystemMessage() {
        try {
            SystemMsg systemMsg = new SystemMsg();
            // The record starts as unread and keeps the raw payload as its content; the same
            // string is parsed below.
            systemMsg.setMsgid(getLocalId());
            systemMsg.setTime(getTime());
            systemMsg.setContent(getXmlData());
            systemMsg.setUnread(1);
            String xmlContent = systemMsg.getContent();

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new ByteArrayInputStream((xmlContent.getBytes())));
            NodeList msgNodeList = document.getElementsByTagName("msg");
            // Only the first msg element is used; if there is none, item(0) is null and the
            // resulting exception ends the method without storing anything.
            Element msgElment = (Element) msgNodeList.item(0);
            NodeList attrNodeList = msgElment.getChildNodes();
            systemMsg.setTid(msgElment.getAttribute("tid"));
            // A missing type attribute yields an empty string, which Integer.valueOf rejects, so
            // such a message is dropped.
            systemMsg.setType(Integer.valueOf(msgElment.getAttribute("type")));

            // Only element children count, so whitespace text between tags is skipped. pic, body
            // and url are trimmed into reserve1, reserve2 and reserve3, while title is kept
            // untrimmed.
            for (int j = 0; j < attrNodeList.getLength(); ++j) {
                Node node = attrNodeList.item(j);
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                if ("title".equals(node.getNodeName())) {
                    systemMsg.setTitle(node.getTextContent());
                } else if ("pic".equals(node.getNodeName())) {
                    systemMsg.setReserve1(node.getTextContent().trim());
                } else if ("body".equals(node.getNodeName())) {
                    systemMsg.setReserve2(node.getTextContent().trim());
                } else if ("url".equals(node.getNodeName())) {
                    systemMsg.setReserve3(node.getTextContent().trim());
                }
            }

            // Rendered before the insert because handSysMsgConent may replace a missing body with
            // an empty string on this same object, and that value is what gets stored.
            String html = handSysMsgConent(systemMsg);
            systemMsg.setHtmlmsg(html);
            updateConversation(systemMsg);
            IMUserDaoMgr.getInstance().getmSystemMsgDao().insert(systemMsg);
            sendNotification("有新的系统消息到来", "有新的系统消息到来");

        } catch (Exception e) {

        }
    }

}
