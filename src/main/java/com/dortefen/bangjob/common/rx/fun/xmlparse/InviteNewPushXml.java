/*
 * Parses one XML push message into a JobRobTalentVO by walking the pull parser's events once and
 * filling a field whenever a start tag's name matches a known element name. Nesting is ignored, so
 * a matching tag at any depth sets its field, and a repeated tag overwrites the earlier value.
 * Unknown tags are skipped. Parser and I/O errors leave call as RuntimeException.
 */
package com.dortefen.bangjob.common.rx.fun.xmlparse;

import com.dortefen.bangjob.job.model.vo.JobRobTalentVO;
import com.dortefen.client.core.rx.fun.xmlparse.XmlParserFun;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class InviteNewPushXml implements XmlParserFun<JobRobTalentVO> {

    @Override
    public JobRobTalentVO call(String xml) {
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory
                    .newInstance();
            XmlPullParser xmlPullParser = pullFactory.newPullParser();
            // The string is turned into bytes and read back as UTF-8. A null xml throws
            // NullPointerException here.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");
            JobRobTalentVO jobRobTalentVO = new JobRobTalentVO();
            int eventType = xmlPullParser.getEventType();
            // nextText() consumes the element up to its END_TAG, so the next() below moves past
            // that element rather than reading its text again.
            while (eventType != XmlPullParser.END_DOCUMENT)

            {
                if (eventType == XmlPullParser.START_TAG) {
                    String attrName = xmlPullParser.getName();

                    if ("userid".equals(attrName))
                        jobRobTalentVO.userid = xmlPullParser.nextText();

                    if ("name".equals(attrName))
                        jobRobTalentVO.name = xmlPullParser.nextText();

                    // resumeid, sortid and status go through Long/Integer parsing. Empty or
                    // non-numeric text throws NumberFormatException, which nothing here catches,
                    // so it escapes call.
                    if ("resumeid".equals(attrName))
                        jobRobTalentVO.resumeId = Long.parseLong(xmlPullParser.nextText());

                    // Only text exactly equal to "1" picks the first label. Any other text,
                    // including empty, picks the second.
                    if ("sex".equals(attrName))
                        jobRobTalentVO.sex = xmlPullParser.nextText().equals("1") ? "男" : "女";

                    // For experience and educational, an XmlPullParserException from nextText,
                    // such as when the element holds child elements, is ignored and the field
                    // keeps its default.
                    if ("experience".equals(attrName)) {
                        try {
                            jobRobTalentVO.experience = xmlPullParser.nextText();
                        } catch (XmlPullParserException e) {
                        }
                    }

                    if ("applyposition".equals(attrName))
                        jobRobTalentVO.applyJob = xmlPullParser.nextText();
                    if ("educational".equals(attrName)) {
                        try {
                            jobRobTalentVO.educational = xmlPullParser.nextText();
                        } catch (XmlPullParserException e) {
                        }
                    }
                    if ("business".equals(attrName))
                        jobRobTalentVO.business = xmlPullParser.nextText();

                    if ("sortid".equals(attrName))
                        jobRobTalentVO.sortid = Long.parseLong(xmlPullParser.nextText());

                    if ("distance".equals(attrName))
                        jobRobTalentVO.distance = xmlPullParser.nextText();

                    if ("status".equals(attrName))
                        jobRobTalentVO.status = Integer.parseInt(xmlPullParser.nextText());
                }
                eventType = xmlPullParser.next();
            }
            // Fields whose tags never appeared keep the defaults of a freshly built
            // JobRobTalentVO.
            return jobRobTalentVO;

        } catch (XmlPullParserException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
