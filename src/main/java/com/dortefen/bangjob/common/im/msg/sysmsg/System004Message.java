/*
 * Dispatches recruitment-line system messages by the text of the first recognised dataType tag in
 * their XML. Phone-check and download resumes go to ResumeHelper, while talent grabs and app
 * updates are forwarded on RxBus with the raw XML. Face interviews post an empty bus event, and
 * modify-reason notices are parsed into a JobAssistant record that is stored before an event is
 * posted. Each handler reads getXmlData again rather than reusing parser state.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.JobAssistant;
import com.dortefen.bangjob.job.model.vo.JobAssistantType;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class System004Message extends SystemMessage {
    public final static String DATA_TYPE_UPDATE = "appupdate";
    private static final String JOB_CHECK_PHONE_DATATYPE = "zpCheckPhone";
    private static final String JOB_DOWNLOAD_DATATYPE = "zpdownload";
    private static final String JOB_TALENTS_DATATYPE = "zptalents";
    private static final String JOB_MISC_RECU_DATATYPE = "jobsysmiscrecu";
    private static final String JOB_MODIFY_REASON = "zpmodifyreason";
    public static final String ZP_QUICK_RECRUIT = "zpquickrecruit";
    private static final String CIRCLE_NEW_STATES = "zpstates";
    private static final String PERSIONAL_LETTER = "zpstatesprivate";
    private static final String CIRCLE_STATE_APPROVE = "zpstateapprove";
    private static final String CIRCLE_NEW_GOOD = "zpstatesgood";
    private static final String CIRCLE_QUIT_GOOD = "zpstatesbad";
    private static final String CIRCLE_NEW_COMMENT = "zpstatescomment";
    public static final String JOB_FACE_INTERVIEW = "zpfaceinterview";

    /**
     * Only XML and IO exceptions are caught here; a runtime exception from a handler, such as a
     * bad sortid number, propagates out of onDispose.
     */
    @Override
    protected void onDispose() {
        try {
            String xml = getXmlData();
            Logger.td("System004Message", "收到招聘业务线通知：" + xml);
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
                        // Most recognised dataType values end processing with return, so a later
                        // dataType tag is never seen. An unrecognised value lets the loop continue
                        // to the next tag.
                        if ("dataType".equals(tagName)) {
                            String dataType = parser.nextText();
                            Logger.td("msicRecy", dataType + "msicRecy");
                            if (dataType.equals(JOB_CHECK_PHONE_DATATYPE)) {
                                // Check-phone resumes use RESUME_TYPE_CHECKPHONE, so ResumeHelper
                                // posts its reload event but shows no new-application
                                // notification.
                                ResumeHelper.resumeInsertDBAndNotify(getXmlData(), ResumeHelper.RESUME_TYPE_CHECKPHONE);
                                return;
                            } else if (dataType.equals(JOB_DOWNLOAD_DATATYPE)) {
                                // The one-argument form only posts the reload event and shows no
                                // notification.
                                ResumeHelper.resumeInsertDBAndNotify(getXmlData());
                                return;
                            } else if (dataType.equals(JOB_TALENTS_DATATYPE)) {
                                robTalentNotify();
                                return;
                            } else if (dataType.equals(JOB_MISC_RECU_DATATYPE)) {
                                // Returns without any action, which also stops scanning for
                                // further tags.
                                return;
                            } else if (dataType.equals(JOB_MODIFY_REASON)) {
                                jobModifyReasonNotify();
                                return;
                            } else if (dataType.equals(ZP_QUICK_RECRUIT)) {
                                // break only leaves the switch, so parsing goes on and a later
                                // dataType tag can still be dispatched.
                                break;
                            } else if (dataType.equals(DATA_TYPE_UPDATE)) {
                                imUpdateHandler(xml);
                                return;
                            } else if (dataType.equals(JOB_FACE_INTERVIEW)) {
                                RxBus.getInstance().postEmptyEvent("job_workbench_face_interview_rk");
                                return;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
                // Logged after each parser event, not once at the end.
                Logger.td("JobService", "xml解析完毕");
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Deprecated
    private void imUpdateHandler(String xml) {
        if (!StringUtils.isNullOrEmpty(xml)) {
            SimpleEvent simpleEvent = new SimpleEvent("action_im_update_date", xml);
            RxBus.getInstance().postEvent(simpleEvent);
        }
    }

    /**
     * Forwards the full message XML on job_workbench_have_rob_invite without parsing it.
     */
    private void robTalentNotify() {
        String xml = getXmlData();
        SimpleEvent simpleEvent = new SimpleEvent(
                "job_workbench_have_rob_invite", xml);
        RxBus.getInstance().postEvent(simpleEvent);
    }


    /**
     * Returns before any parsing when the DAO manager or its JobAssistant DAO is missing. The
     * record's type and unread flag are set up front. The title, reason and sortid tags fill
     * title, content and time, and a later duplicate tag overwrites an earlier one.
     */
    private void jobModifyReasonNotify() {
        IMUserDaoMgr daoMgr = IMUserDaoMgr.getInstance();
        if (daoMgr == null || daoMgr.getJobAssistantDao() == null) {
            return;
        }
        Logger.td("jobservice", "收到职位返回修改原因");
        JobAssistant assistantMsg = null;
        try {
            String xml = getXmlData();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    xml.getBytes());
            parser.setInput(inputStream, "utf-8");
            JobAssistant parsedMsg = new JobAssistant();
            int type = parser.getEventType();
            parsedMsg.setType(JobAssistantType.JOB_MODIFY_REASON);
            parsedMsg.setUnread(1);
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("title".equals(tagName)) {
                            parsedMsg.setTitle(parser.nextText());
                        } else if ("reason".equals(tagName)) {
                            parsedMsg.setContent(parser.nextText());
                        } else if ("sortid".equals(tagName)) {
                            // A non-numeric sortid throws NumberFormatException, which none of the
                            // catch blocks here or in onDispose handle.
                            parsedMsg.setTime(Long.parseLong(parser
                                    .nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
            // only a fully parsed message gets stored
            assistantMsg = parsedMsg;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null only when XML or IO parsing failed, in which case nothing is stored and no event is
        // posted; otherwise the record is inserted before the event.
        if (assistantMsg != null) {
            daoMgr.getJobAssistantDao().insert(assistantMsg);
            RxBus.getInstance().postEmptyEvent("job_modify_reason_notigy");
        }
    }
}
