/*
 * Reads an advertisement XML response with a pull parser and returns one Advertisement per closed
 * advertisement element. The element's type attribute sets its type, and recognised child tags
 * (on, interval, texttip, url, pic, version, isclick) fill its fields from their text; each record
 * is stamped with the current time when its closing tag is reached. A "-1" response returns null,
 * and a parse error returns what was collected so far, or null if the list was never created.
 */
package com.dortefen.bangjob.operations.operate;

import android.text.TextUtils;
import android.util.Log;

import com.dortefen.bangjob.operations.model.Advertisement;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class OperationsXmlParser implements IParser {
	private static final String TAG = "OperationsXmlParser";

	private static final String VERSION_TAG = "version";
	private static final String ADVERTISEMENT_TAG = "advertisement";
	private static final String ADVERTISEMENT_ATTR_TYPE = "type";
	private static final String INTERVAL_TAG = "interval";
	private static final String ON_TAG = "on";
	private static final String TEXTTIP_TAG = "texttip";
	private static final String URL_TAG = "url";
	private static final String PIC_TAG = "pic";

	private static final String ISCLICK_TAG = "isclick";
	private static final String INDUSTRY_TAG = "industry";
	private static final String INDUSTRY_ATTR_ID = "industryid";

	private XmlPullParser mParser = null;

	/**
	 * If no parser can be created mParser stays null, and parse then fails inside its try block
	 * and returns null.
	 */
	public OperationsXmlParser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			mParser = factory.newPullParser();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ArrayList<Advertisement> parse(String text) {
		if ("-1".equals(text)) {
			return null;
		}
		ArrayList<Advertisement> ads = null;
		Advertisement ad = null;
		StringReader reader = null;
		try {
			reader = new StringReader(text);
			mParser.setInput(reader);
			int eventType = 0;
			eventType = mParser.getEventType();
			// The event is re-read at the top of each pass and next() advances at the bottom;
			// nextText() leaves the parser on the child's end tag, so that next() steps past it.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				eventType = mParser.getEventType();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					ads = new ArrayList<Advertisement>();
					break;
				case XmlPullParser.START_TAG:

					String startTag = mParser.getName();
					if (!TextUtils.isEmpty(startTag)) {
						// ad stays null until the first advertisement start tag, so child tags
						// before it are ignored.
						if (startTag.equals(ADVERTISEMENT_TAG)) {
							ad = new Advertisement();
							// getAttributeValue returns null when the attribute is absent, so the
							// type can be null.
							ad.setType(mParser.getAttributeValue(null, ADVERTISEMENT_ATTR_TYPE));

						} else if (startTag.equals(ON_TAG)) {
							if (ad != null) {
								ad.setOn(mParser.nextText());
							}
						} else if (startTag.equals(INTERVAL_TAG)) {
							if (ad != null) {
								ad.setInterval(mParser.nextText());
							}
						} else if (startTag.equals(TEXTTIP_TAG)) {
							if (ad != null) {
								ad.setTextTip(mParser.nextText());
							}
						} else if (startTag.equals(URL_TAG)) {
							if (ad != null) {
								ad.setLinkUrl(mParser.nextText());
							}
						} else if (startTag.equals(PIC_TAG)) {
							if (ad != null) {
								ad.setPicUrl(mParser.nextText());
							}
						} else if (startTag.equals(VERSION_TAG)) {
							if (ad != null) {
								ad.setVersion(mParser.nextText());
							}
						} else if (startTag.equals(ISCLICK_TAG)) {
							if (ad != null) {
								ad.setIsclick(mParser.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endTag = mParser.getName();
					if (endTag != null) {
						if (endTag.equals(ADVERTISEMENT_TAG)) {
							if (ads != null && ad != null) {
								ad.setLoadTime(System.currentTimeMillis());
								ads.add(ad);
							}
						}
					}
					break;
				default:
					break;
				}
				mParser.next();
			}
		} catch (Exception e) {
			Log.e("Operations", "Parse Operations config fail ", e);
		}
		return ads;
	}

}
