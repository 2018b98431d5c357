/*
 * Wraps an IM card message whose payload is an XML string, tagged with the message type
 * "wuba_card". The XML is kept as-is in xmlData. Writing to JSON stores it under "xml_data" and,
 * when parsing succeeds, also a derived JSON summary under "json_data". Reading from JSON restores
 * only "xml_data", so the summary is rebuilt on every write. Each of the two static parsers
 * streams the XML once with a pull parser: one picks a preview text for getDescription, the other
 * flattens the card's content attributes into that JSON summary.
 */
package com.dortefen.bangjob.common.im.msg.invitation;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;
import com.dortefen.client.core.utils.StringUtils;

import java.io.ByteArrayInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class IMWubaCardMsg extends BaseIMMessage {
    /**
     * Raw card XML; it is null until it is set through the one-argument constructor, setXmlData or
     * parseFromJson.
     */
    private String xmlData;

    public IMWubaCardMsg(String xmlData) {
        super("wuba_card");
        this.xmlData = xmlData;
    }

    public IMWubaCardMsg(){
        super("wuba_card");
    }

    public String getXmlData() {
        return this.xmlData;
    }

    public void setXmlData(String value) {
        this.xmlData = value;
    }

    /**
     * A missing "xml_data" key leaves the current xmlData untouched rather than clearing it, and
     * "json_data" is ignored here.
     */
    protected void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("xml_data")) {
            this.xmlData = jsonObject.getString("xml_data");
        }

    }

    protected void parseToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("xml_data", this.xmlData);
        // This returns null for empty or unparsable XML, and in that case "json_data" is simply
        // not written.
        String jsonData = parseJsonDataFromWubaCardMsgXml(this.xmlData);
        if(!TextUtils.isEmpty(jsonData)){
            jsonObject.put("json_data",jsonData);
        }

    }

    protected String getDescription() {
        return parseTextFromWubaCardMsgXml(this.xmlData);
    }
	/**
	 * Scans every start tag to the end of the document and returns one of three fixed texts. It
	 * returns the interview-invitation text if any "interview" tag appears. Otherwise it returns
	 * the talent-radar text if a "zhaopin" tag carries cardsource="radar". Otherwise it returns
	 * the general online-chat text. Empty input and any parse exception also fall through to the
	 * general text, so the result is never null.
	 */
	public static String parseTextFromWubaCardMsgXml(String xmlData) {
		try {
			if (!TextUtils.isEmpty(xmlData)) {
                XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(xmlData.getBytes()),"utf-8");
				int evtType = xmlParser.getEventType();
                //兼容聊天不同类型卡片文案
                boolean isInterview = false;
                boolean isRadar = false;
				while (evtType != XmlPullParser.END_DOCUMENT) {
					if (evtType == XmlPullParser.START_TAG) {
                        String tag = xmlParser.getName();
                        if ("interview".equals(tag)) {
                            isInterview = true;
                        }
						if ("zhaopin".equals(tag)) {
                            String value = xmlParser.getAttributeValue("", "cardsource");
                            if(!StringUtils.isEmpty(value)){
                                if(value.equals("radar")){
                                    isRadar = true;
                                }
                            }
						}
					}
					evtType = xmlParser.next();
				}
                // Interview is checked first, so a card carrying both markers gets the interview
                // text.
                if(isInterview){
                    return "你好，我已向你发出了面试邀请！了解更多职位详情可以发消息联系我~";
                }
                if(isRadar){
                    return "人才雷达-当前沟通的职位";
                }
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
        return "你好，我已向你发起了在线沟通，了解更多职位详情可以发消息联系我~";
	}

    /**
     * Returns a JSON string {"card_sub_type": "interview" or "jobinfo", "card_content": {...}}
     * built from the attributes of the "content" tag, or null for empty input or any exception.
     * org.json drops keys put with a null value, so attributes absent from the XML are simply
     * missing from card_content. With no content tag at all, card_content is an empty object.
     */
    public static String parseJsonDataFromWubaCardMsgXml(String xmlData) {
        try {
            if (!TextUtils.isEmpty(xmlData)) {
                XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(xmlData.getBytes()),"utf-8");
                int evtType = xmlParser.getEventType();
				boolean isInterview = false;
				String jobId = null;
				String jobName = null;
				String jobSalary = null;
				String jobWelfare = null;
				String interviewTime = null;
				String companyName = null;
				String companyAddress = null;
				String jobContactPhone = null;
				String jobUrl = null;
				String longitude = null;
				String latitude = null;
                while (evtType != XmlPullParser.END_DOCUMENT) {
                    if (evtType == XmlPullParser.START_TAG) {
                        String tag = xmlParser.getName();
						// Attributes are read when the content tag opens, using isInterview as it
						// stands at that moment. Time, coordinates and catename are picked up only
						// if an interview tag opened earlier. If several content tags appear, the
						// last one overwrites the earlier values.
						if ("content".equals(tag)) {
							jobId = xmlParser.getAttributeValue(null, "id");
							jobSalary = xmlParser.getAttributeValue(null, "x");
							companyName = xmlParser.getAttributeValue(null, "company");
							companyAddress = xmlParser.getAttributeValue(null, "dis");
							jobContactPhone = xmlParser.getAttributeValue(null, "p");
							jobUrl = xmlParser.getAttributeValue(null, "joburl");
							if(isInterview){
								interviewTime = xmlParser.getAttributeValue(null, "time");
								longitude = xmlParser.getAttributeValue(null, "longitude");
								latitude = xmlParser.getAttributeValue(null, "latitude");
								jobName = xmlParser.getAttributeValue(null, "catename");
							}else{
								jobWelfare = xmlParser.getAttributeValue(null, "fl");
								jobName = xmlParser.getAttributeValue(null, "c");
							}
						} else if ("interview".equals(tag)) {
							isInterview = true;
						}
                    }
                    evtType = xmlParser.next();
                }
				JSONObject jsonObject = new JSONObject();
				// The sub type follows isInterview at the end of the document, so it is
				// "interview" whenever an interview tag appears anywhere, before or after content.
				if(isInterview){
					jsonObject.put("card_sub_type", "interview");
					JSONObject jsonContentObject = new JSONObject();
					jsonContentObject.put("jobid", jobId);
					jsonContentObject.put("jobname", jobName);
					jsonContentObject.put("jobsalary", jobSalary);
					jsonContentObject.put("interviewtime", interviewTime);
					jsonContentObject.put("companyname", companyName);
					jsonContentObject.put("companyaddress", companyAddress);
					jsonContentObject.put("jobcontactphone", jobContactPhone);
					jsonContentObject.put("joburl", jobUrl);
					jsonContentObject.put("longitude", longitude);
					jsonContentObject.put("latitude", latitude);
					jsonObject.put("card_content", jsonContentObject);
				}else{
					jsonObject.put("card_sub_type", "jobinfo");
					JSONObject jsonContentObject = new JSONObject();
					jsonContentObject.put("jobid", jobId);
					jsonContentObject.put("jobname", jobName);
					jsonContentObject.put("jobsalary", jobSalary);
					jsonContentObject.put("jobwelfare", jobWelfare);
					jsonContentObject.put("companyname", companyName);
					jsonContentObject.put("companyaddress", companyAddress);
					jsonContentObject.put("jobcontactphone", jobContactPhone);
					jsonContentObject.put("joburl", jobUrl);
					jsonObject.put("card_content", jsonContentObject);
				}
				return jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
