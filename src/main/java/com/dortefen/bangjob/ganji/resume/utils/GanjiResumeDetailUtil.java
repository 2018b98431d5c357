/*
 * Converts resume data between the JobInviteOrderVo form used by invite orders and the
 * GanjiResumeListItemVo form used by resume lists. Both single-item converters copy matching
 * fields one by one and map the isdate number to the isBangPushed flag. If copying throws, a
 * failure toast is shown when an activity is given, and the partly filled object is still
 * returned. The list and IM variants build on the single-item conversion.
 */
package com.dortefen.bangjob.ganji.resume.utils;

import android.app.Activity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;

import java.util.ArrayList;

/**
 * 处理简历详情
 */

public class GanjiResumeDetailUtil {

    /**
     * Text of the failure toast that both converters show when copying throws.
     */
    public static final String GANJI_RESUME_TYPE_CONVERT_STR = "跳转到简历详情页面的数据类型转换错误";

    /**
     * 被邀请的人在职邀约的列表点击过来的流程,获取被邀请的人的简历详情返回的json数据类型，转化成resumelist的对象
     *
     */
    public static GanjiResumeListItemVo changtoGanjiResumeItem(Activity activity, JobInviteOrderVo item) {
        // The result object exists before copying starts, so a null item still yields a non-null,
        // unfilled object after the toast instead of an exception.
        GanjiResumeListItemVo resumeItem = new GanjiResumeListItemVo();
        try {

            resumeItem.ruserId = item.getUserId();
            resumeItem.resumeID = item.getResumeId();
            resumeItem.name = item.getUserName();

            resumeItem.sid = item.getSid();
            resumeItem.portraitUrl = item.getUserIcon();
            // Any non-zero isdate, for example 2, counts as pushed; only 0 maps to false.
            if (item.getIsdate() == 0) {
                resumeItem.isBangPushed = false;
            } else {
                resumeItem.isBangPushed = true;
            }

            resumeItem.applyJob = item.getApplyJob();
            resumeItem.salary = item.getSalary();
            resumeItem.source = item.getSource();
            resumeItem.age = item.getUserAge();
            resumeItem.experience = item.getWorkExperience();
            resumeItem.url = item.getUrl();
            resumeItem.createTime = item.getResumeCreateTime();
            resumeItem.sex = item.getUserSex();

            resumeItem.phone = item.getPhone();
            resumeItem.protectphone = item.getPhoneProtected();

        } catch (Exception e) {
            if (activity != null) {
                IMCustomToast.makeText(activity, GANJI_RESUME_TYPE_CONVERT_STR, IMCustomToast.TYPE_FAIL).show();
            }
            e.printStackTrace();
        }
        return resumeItem;
    }

    public static GanjiResumeListItemVo imChangetoGanjiResumeItem(Activity activity, JobInviteOrderVo item){
        // Sets isdate to 1 on the caller's item before converting, so the result has isBangPushed
        // true and the passed item stays changed afterwards.
        item.setIsdate(1);
        return changtoGanjiResumeItem(activity, item);
    }

    /**
     * 把简历列表数据类型（jobinviteorderlist）转化成推荐简历的列表对象
     *
     */
    public static ArrayList<GanjiResumeListItemVo> changtoGanjiResumeItemlist(Activity activity,
                                                                              ArrayList<JobInviteOrderVo> invitelist) {
        // Makes one output entry per input entry in the same order, and a failing entry still adds
        // its partial object. invitelist itself must not be null.
        ArrayList<GanjiResumeListItemVo> resumeItemlist = new ArrayList<GanjiResumeListItemVo>();
        for (JobInviteOrderVo item : invitelist) {
            resumeItemlist.add(changtoGanjiResumeItem(activity, item));
        }
        return resumeItemlist;
    }


    /**
     * 人才库标记状态时候，返回jobinviteordervo
     */
    public static JobInviteOrderVo changtoJobInviteOrderVo(Activity activity, GanjiResumeListItemVo item) {
        JobInviteOrderVo inviterOrder = new JobInviteOrderVo();
        try {
            inviterOrder.setUserId(item.ruserId);
            inviterOrder.setResumeId(item.resumeID);
            inviterOrder.setUserName(item.name);

            inviterOrder.setSid(item.sid);
            inviterOrder.setUserIcon(item.portraitUrl);
            // This reverses the isdate mapping, with true becoming 1 and false becoming 0, so a
            // round trip turns any non-zero isdate into 1.
            if (item.isBangPushed) {
                inviterOrder.setIsdate(1);
            } else {
                inviterOrder.setIsdate(0);
            }

            inviterOrder.setApplyJob(item.applyJob);
            inviterOrder.setSalary(item.salary);
            inviterOrder.setSource(item.source);
            inviterOrder.setUserAge(item.age);
            inviterOrder.setWorkExperience(item.experience);
            inviterOrder.setUrl(item.url);
            inviterOrder.setResumeCreateTime(item.createTime);
            inviterOrder.setUserSex(item.sex);

            inviterOrder.setPhone(item.phone);
            inviterOrder.setPhoneProtected(item.protectphone);

        } catch (Exception e) {
            if (activity != null) {
                IMCustomToast.makeText(activity, GANJI_RESUME_TYPE_CONVERT_STR, IMCustomToast.TYPE_FAIL).show();
            }
            e.printStackTrace();
        }
        return inviterOrder;
    }
}
