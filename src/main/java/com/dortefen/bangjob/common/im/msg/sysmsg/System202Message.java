/*
 * Turns a top-toast system message into a SystemMsg and posts it on RxBus instead of storing it.
 * The XML supplies tid, type, title, icon, link, body, report id, description, share flag, event
 * id and an optional end time. The event is posted only while that end time has not passed.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.dortefen.bangjob.common.model.orm.SystemMsg;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class System202Message extends SystemMessage {

	@Override
	protected void onDispose() {
		disposeNewSysNotify();
	}

	private void disposeNewSysNotify() {
		try {
			SystemMsg systemMsg = new SystemMsg();
			// Uses getMsgId, unlike the stored notifications, which use getLocalId.
			systemMsg.setMsgid(getMsgId());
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
			// Stays "-1" when no endtime tag is present, which later means no expiry.
			String endTime = "-1";
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("msg".equals(tagName)) {
						systemMsg.setTid(parser.getAttributeValue("", "tid"));
					} else if ("type".equals(tagName)) {
						systemMsg.setType(Integer.valueOf(parser.nextText()));
					} else if ("title".equals(tagName)) {
						systemMsg.setTitle(parser.nextText());
					} else if ("icon".equals(tagName)) {
						systemMsg.setReserve1(parser.nextText());
					} else if ("url".equals(tagName)) {
						systemMsg.setReserve3(parser.nextText());
					} else if ("body".equals(tagName)) {
						systemMsg.setReserve2(parser.nextText());
					} else if ("reportid".equals(tagName)) {
						systemMsg.setReserve4(parser.nextText());
					} else if ("desc".equals(tagName)) {
						systemMsg.setReserve5(parser.nextText());
					} else if ("hasshare".equals(tagName)) {
						systemMsg.setHasshare(parser.nextText());
					} else if ("endtime".equals(tagName)) {
						endTime = parser.nextText();
					} else if ("eventid".equals(tagName)) {
						systemMsg.setEventid(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				type = parser.next();
			}
			// An unparseable endtime also falls back to -1 and so never expires; for example,
			// "abc" gives -1 and the toast is posted.
			long qq = -1;
			try {
				qq = Long.parseLong(endTime);
			} catch (Exception e) {
				qq = -1;
				e.printStackTrace();
			}

			// endtime is compared with System.currentTimeMillis, so it is read as epoch
			// milliseconds. An endtime of 1000 lies in the past, so the message is dropped without
			// any event.
			if (qq == -1 || System.currentTimeMillis() <= qq) {
				updateMsg(systemMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateMsg(SystemMsg systemMsg) {
		SimpleEvent simpleEvent = new SimpleEvent("notify_top_toast_tips_system_message", systemMsg);
		RxBus.getInstance().postEvent(simpleEvent);
	}

}
