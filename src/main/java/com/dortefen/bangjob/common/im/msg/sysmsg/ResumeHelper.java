/*
 * Turns resume XML pushed through system messages into a JobResumeListItemVo, then signals the
 * rest of the app: a bus event asks for resume data to be reloaded and, for applications, a local
 * notification is queued. The two-argument resumeInsertDBAndNotify calls the one-argument form,
 * which calls xmlToResume; showMessage builds the notification intent on its own. The remaining
 * static methods return fixed filter option lists or open the resume recommendation and search
 * screens.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import android.content.Context;
import android.content.Intent;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.service.notify.CFTimingPush;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ResumeHelper {

    private static long mLastNotificationTime;

    /**
     * 简历类型：平台在线简历
     */
    public static final int RESUME_TYPE_APPLY = 0;
    /**
     * 简历类型：校验手机号
     */
    public static final int RESUME_TYPE_CHECKPHONE = 1;

    /**
     * Posts the notification only for RESUME_TYPE_APPLY and only when parsing produced an object.
     * The ruserId check in the inner call governs the bus event alone, so an application whose uid
     * is 0 still notifies.
     */
    public static void resumeInsertDBAndNotify(String xml, int resumeType) {
        JobResumeListItemVo vo = resumeInsertDBAndNotify(xml);
        if (vo != null && resumeType == RESUME_TYPE_APPLY) {
            showMessage("您收到1封新应聘简历", "您收到1封新应聘简历", 0);
        }
    }

    /**
     * Returns the parsed object even when no event is posted; a null result means the XML parser
     * or reader failed.
     */
    public static JobResumeListItemVo resumeInsertDBAndNotify(String xml) {
        JobResumeListItemVo vo = xmlToResume(xml);
        // The reload event needs a real user id: a missing, empty or "0" uid, userid or userID tag
        // suppresses it.
        if (vo != null
                && !StringUtils.isNullOrEmpty(vo.ruserId) && !"0".equals(vo.ruserId)
        ) {
            RxBus.getInstance().postEmptyEvent("resume_loadserverresumedata");
        }
        return vo;
    }


    /**
     * business 0 targets the resume management path, and business 1 switches
     * JobMainInterfaceActivity to the tab for page code 220 with FLAG_ACTIVITY_CLEAR_TOP. Any
     * other value queues the notification with no target intent. Exceptions, including a failing
     * service lookup, are printed and swallowed.
     */
    public static void showMessage(String text, String ticker, int business) {
        try {
            Context mContext = App.getApp();
            Intent intent = new Intent();
            intent.putExtra("content_text", text);
            intent.putExtra("ticker", ticker);
            if (business == 0) {
                Intent temp = new Intent(mContext, JobMainInterfaceActivity.class);
                temp.putExtra(JobMainInterfaceActivity.PARAM_PATH, "management_resume");
                intent.putExtra("intent", temp);
            } else if (business == 1) {
                Intent temp = new Intent();
                temp.setClass(mContext, JobMainInterfaceActivity.class);
                temp.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, MsgPageCodeHelper.getPageUri(220));
                temp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("intent", temp);
            }
            Docker.getService(CFTimingPush.class).addNotification(intent, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the pull-parser events once and copies the text of each recognised tag into one
     * object, so a repeated tag overwrites the earlier value and unknown tags are ignored. XML or
     * IO errors return null. A non-numeric age, type or sortId throws NumberFormatException, which
     * is not caught here and reaches the caller.
     */
    private static JobResumeListItemVo xmlToResume(String xmlData) {
        JobResumeListItemVo temp = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlData.getBytes());
            parser.setInput(inputStream, "utf-8");
            int type = parser.getEventType();
            JobResumeListItemVo resume = new JobResumeListItemVo();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();

                        // Several tags are accepted under two or three spellings, such as resumeID
                        // and resumeId, and all of them fill the same field.
                        if ("resumeID".equals(tagName) || "resumeId".equals(tagName)) {
                            resume.resumeID = parser.nextText();
                        }

                        if ("userName".equals(tagName)) {
                            resume.name = parser.nextText();
                        }

                        if ("sex".equals(tagName)) {
                            String sex = parser.nextText();
                            // Only the exact text "1" maps to 男; "0", "2" or an empty value all
                            // map to 女.
                            resume.sex = sex.equals("1") ? "男" : "女";
                        }

                        if ("age".equals(tagName)) {
                            resume.age = Integer.parseInt(parser.nextText());
                        }

                        if ("phone".equals(tagName)) {
                            resume.phone = parser.nextText();
                        }

                        if ("experience".equals(tagName)) {
                            resume.experience = parser.nextText();
                        }

                        if ("applyposition".equals(tagName)) {
                            resume.applyJob = parser.nextText();
                        }

                        if ("senddate".equals(tagName)) {
                            resume.sendDate = parser.nextText();
                        }

                        if ("updatedate".equals(tagName)) {
                            resume.updateDate = parser.nextText();
                        }

                        if ("educational".equals(tagName)) {
                            resume.educational = parser.nextText();
                        }

                        if ("type".equals(tagName)) {
                            resume.type = Integer.parseInt(parser.nextText());
                        }

                        if ("business".equals(tagName)) {
                            resume.district = parser.nextText();
                        }

                        if ("sortId".equals(tagName)) {
                            resume.sortDate = Long.parseLong(parser.nextText());
                        }

                        if ("uid".equals(tagName) || "userid".equals(tagName) || "userID".equals(tagName)) {
                            resume.ruserId = parser.nextText();
                        }

                        if ("url".equals(tagName)) {
                            resume.url = parser.nextText();
                        }

                        if ("salary".equals(tagName)) {
                            resume.salary = parser.nextText();
                        }

                        if ("usericon".equals(tagName)) {
                            resume.portraitUrl = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // nextText above leaves the parser on the closing tag, so next() moves on to the
                // following element without reading the text twice.
                type = parser.next();
            }
            Logger.td("JobService", "xml解析完毕");
            // Assigned only after the whole document has been read, so a parse error partway
            // through returns null rather than a partly filled object.
            temp = resume;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return temp;
    }

    /**
     * Each entry pairs a filter id with its label; "-1" stands for no age limit and ids 1 to 6 are
     * age bands.
     */
    public static ArrayList<BaseFilterEntity> getAgeFilterData() {
        ArrayList<BaseFilterEntity> ages = new ArrayList<>();

        ages.add(new BaseFilterEntity("-1", "年龄不限"));
        ages.add(new BaseFilterEntity("1", "16-20岁"));
        ages.add(new BaseFilterEntity("2", "21-25岁"));
        ages.add(new BaseFilterEntity("3", "26-30岁"));
        ages.add(new BaseFilterEntity("4", "31-40岁"));
        ages.add(new BaseFilterEntity("5", "41-50岁"));
        ages.add(new BaseFilterEntity("6", "51岁以上"));

        return ages;
    }

    /**
     * "-1" means either sex, "0" means 男 and "1" means 女. A new list is built on each call, so
     * callers may modify it.
     */
    public static ArrayList<BaseFilterEntity> getSexFilterData() {
        ArrayList<BaseFilterEntity> sexs = new ArrayList<>();
        sexs.add(new BaseFilterEntity("-1", "性别不限"));
        sexs.add(new BaseFilterEntity("0", "男"));
        sexs.add(new BaseFilterEntity("1", "女"));

        return sexs;
    }

    /**
     * Ids 1 to 3 select the recommendation sort order; this list has no no-limit entry.
     */
    public static ArrayList<BaseFilterEntity> getRecommendFilterData() {
        ArrayList<BaseFilterEntity> filterModelArrayList = new ArrayList<>();
        filterModelArrayList.add(new BaseFilterEntity("1", "综合推荐"));
        filterModelArrayList.add(new BaseFilterEntity("2", "距离最近"));
        filterModelArrayList.add(new BaseFilterEntity("3", "活跃时间最近"));

        return filterModelArrayList;
    }

    /**
     * Opens the main job activity at the page URI for code 230.
     */
    public static void startResumeRecommendActivity(Context context) {
        JobMainInterfaceActivity.startActivity(context, MsgPageCodeHelper.getPageUri(230));
    }

    public static void startResumeSearchActivity(Context context) {
        JobResumeSearchActivity.startSearchActivity(context);
    }

}
