/*
 * Turns a personal system message with tid 203 into a stored job-assistant record. When the base
 * class dispatches onDispose, insertliveMsg pull-parses the XML payload into a JobAssistant. It
 * then inserts the record through the IMUserDaoMgr job-assistant DAO and posts it on RxBus under
 * "job_live_msg_notify". Any parse or storage failure is swallowed, and then nothing is inserted
 * or posted.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.JobAssistant;
import com.dortefen.bangjob.job.live.source.JobLiveMsgType;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class System203Message extends SystemMessage {

    @Override
    protected void onDispose() {
        insertliveMsg();
    }

    /**
     * Returns without doing anything when the DAO manager or its job-assistant DAO is absent.
     * Defaults are set before parsing: a payload without a timestamp keeps the message's own time,
     * and every record starts with one unread item.
     */
    private void insertliveMsg() {
        try {
            IMUserDaoMgr imUserDaoMgr = IMUserDaoMgr.getInstance();
            if (imUserDaoMgr == null || imUserDaoMgr.getJobAssistantDao() == null)
                return;
            JobAssistant assistant = null;
            try {
                String xmDataStr = getXmlData();
                Logger.td("System203Message", "收到招聘业务线通知：" + xmDataStr);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                xmlPullParser.setInput(new ByteArrayInputStream(xmDataStr.getBytes()), "utf-8");
                int eventType = xmlPullParser.getEventType();
                // only handed out once the whole document has been parsed
                JobAssistant parsedAssistant = new JobAssistant();
                parsedAssistant.setTime(getTime());
                parsedAssistant.setReserve1(JobLiveMsgType.JOB_LIVE_DATA_TYPY);
                parsedAssistant.setUnread(1);
                // Only start tags are acted on, and tags that are not recognised are ignored. Each
                // recognised tag consumes its text with nextText. picurl is stored in reserve2,
                // and timestamp overrides the default time, so <timestamp>1500</timestamp> sets
                // the time to 1500.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        case XmlPullParser.START_TAG:

                            String tagName = xmlPullParser.getName();
                            if ("type".equals(tagName)) {
                                // A non-numeric type throws NumberFormatException, which only the
                                // outer catch handles, so the whole message is dropped.
                                parsedAssistant.setType(Integer.valueOf(xmlPullParser.nextText()));
                            } else if ("title".equals(tagName)) {
                                parsedAssistant.setTitle(xmlPullParser.nextText());
                            } else if ("content".equals(tagName)) {
                                parsedAssistant.setContent(xmlPullParser.nextText());
                            } else if ("timestamp".equals(tagName)) {
                                parsedAssistant.setTime(Long.parseLong(xmlPullParser.nextText()));
                            } else if ("url".equals(tagName)) {
                                parsedAssistant.setUrl(xmlPullParser.nextText());
                            } else if ("picurl".equals(tagName)) {
                                parsedAssistant.setReserve2(xmlPullParser.nextText());
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
                assistant = parsedAssistant;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // assistant stays null when the parser threw an XmlPullParserException or IOException,
            // so a partly parsed record is never inserted.
            if (assistant != null) {
                imUserDaoMgr.getJobAssistantDao().insert(assistant);
                // Posted after the insert, so the record is already stored when listeners receive
                // it.
                RxBus.getInstance().postEvent(new SimpleEvent<JobAssistant>("job_live_msg_notify", assistant));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
