/*
 * Wraps a "bangbang_text" message whose body is an XML string stored under the JSON key
 * "xml_data". The static parser walks that XML with a pull parser and builds one NormalMessage.
 * Text, url and image-less face tags add to a shared text buffer. A face with a known image or a
 * capimg tag returns a face or image message at once. getDescription and BangbangTextConverter
 * both go through the same parser.
 */
package com.dortefen.bangjob.common.im.msg.bangtext;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;
import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.msg.normal.NormalFaceMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalImageMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalTextMessage;
import com.dortefen.bangjob.common.model.config.ConfigUtil;
import com.dortefen.client.core.utils.StringUtils;

import java.io.ByteArrayInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class IMBangBangTextMsg extends BaseIMMessage {

	/**
	 * Package-private so BangbangTextConverter can pass the raw XML straight to the parser.
	 */
	String data;

	public IMBangBangTextMsg() {
		super("bangbang_text");
	}

	@Override
	protected void parseFromJson(JSONObject jo) throws JSONException {
		data = jo.getString("xml_data");
	}

	@Override
	protected void parseToJson(JSONObject jo) throws JSONException {
		jo.put("xml_data", data);
	}

	@Override
	protected String getDescription() {
		// Empty data skips parsing and gives an empty description. A parse that returns null also
		// gives "".
		if (TextUtils.isEmpty(data)) {
			return "";
		}
		NormalMessage nimsg = parseNormalMsgFromBangbangTextXml(data);
		return nimsg != null ? nimsg.getDescription() : "";
	}

	/**
	 * Returns null if parsing throws before any message is built, for example when the input is
	 * null.
	 */
	public static NormalMessage parseNormalMsgFromBangbangTextXml(String bangbangTextXmlData) {
		NormalMessage msg = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new ByteArrayInputStream(bangbangTextXmlData.getBytes()), "utf-8");
			int eventType = parser.getEventType();
			StringBuilder textBuilder = new StringBuilder();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// Each text tag starts a new NormalTextMessage, but textBuilder keeps growing.
					// The result therefore holds the text from all tags.
					if ("text".equals(name)) {
						msg = new NormalTextMessage();
						msg.setType(0);
						String text = parser.getAttributeValue("", "c");
						if (!StringUtils.isNullOrEmpty(text)) {
							textBuilder.append(text);
						}
					} else if ("url".equals(name)) {
						String link = parser.getAttributeValue("", "href");
						textBuilder.append(link);
					} else if ("face".equals(name)) {
						String faceName = parser.getAttributeValue("", "n");
						//查找表情
						String faceImagePath = ConfigUtil.FACE_IMAGE.get(faceName);
						// A face that has an image path ends parsing at once. Any text gathered
						// earlier is dropped from the result.
						if (!TextUtils.isEmpty(faceImagePath)) {
							msg = new NormalFaceMessage();
							msg.setType(1);
							int resourceId = ConfigUtil.FACE_IMAGE_RES.get(faceName);
							((NormalFaceMessage) msg).setFacePath(resourceId);
							msg.setDescription("[表情]");
							return msg;
						} else {
							// A face without an image is written inline as text. For example, text
							// c="hi" followed by a face with no image and no FACE_TEXT entry
							// yields "hi[表情]".
							String faceTxt = ConfigUtil.FACE_TEXT.get(faceName);
							if (TextUtils.isEmpty(faceTxt)) {
								faceTxt = "表情";
							}
							textBuilder.append("[" + faceTxt + "]");
						}
					} else if ("capimg".equals(name)) {//图片消息
						// An image tag also returns at once, with only the URL from attribute "s"
						// and a fixed description.
						msg = new NormalImageMessage();
						msg.setType(2);
						String url = parser.getAttributeValue("", "s");
						((NormalImageMessage)msg).setImageUrl(url);
						msg.setDescription("[图片信息]");
						return msg;
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

			// When no text tag was seen, msg is null here, so a text message is made to hold the
			// gathered pieces.
			if (msg == null) {
				msg = new NormalTextMessage();
				msg.setType(0);
			}
			// The same gathered string is used both as the display text and as the description.
			msg.setText(new RichText.MySpannableStringBuilder(textBuilder.toString()));
			msg.setDescription(textBuilder.toString());

		} catch (Exception e) {
			// Parse errors are only printed. The return below may be null or a message whose text
			// was never set.
			e.printStackTrace();
		}
		return msg;
	}
}
