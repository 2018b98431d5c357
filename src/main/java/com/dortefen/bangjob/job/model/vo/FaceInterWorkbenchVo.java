/*
 * Turns a FaceInterviewVo from the server into a workbench entry of type 15, copying its text,
 * label, jump link, user code and unread count. parse also sets one display time that every
 * instance shares, because showTime is a static field. It decides that time by comparing the
 * server's showtime string with a value that SpManager stores under a key built from the current
 * user's uid.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.Serializable;

public class FaceInterWorkbenchVo extends JobMessageVO implements Serializable {

    private static final long serialVersionUID = -1537895234876554066L;

    public String jumpUrl;

    public String title;

    //未读数的文本形式，数值见setUnreadNumber
    public String unRead;

    //描述显示这个纯文本字段里的内容
    public String text = "暂无";

    //该面试需要召回到工作台的用户的用户码
    public int userCode;

    //所有条目共用的展示时间
    private static long showTime;

    public static FaceInterWorkbenchVo parse(FaceInterviewVo vo) {
        String text="";
        if (vo != null) {
            String textNet = vo.getTitle();
            // An interview without a title is dropped, so parse returns null instead of an item
            // with the default text.
            if (!StringUtils.isNotEmpty(textNet)) {
                return null;
            }
            FaceInterWorkbenchVo faceInterWorkbenchVo = new FaceInterWorkbenchVo();
            faceInterWorkbenchVo.userCode = vo.getUsercode();
            faceInterWorkbenchVo.text = textNet;
            if (StringUtils.isNotEmpty(vo.getFlagname())) {
                faceInterWorkbenchVo.title = vo.getFlagname();
            }
            if (StringUtils.isNotEmpty(vo.getJumpurl())) {
                faceInterWorkbenchVo.jumpUrl = vo.getJumpurl();
            }
            int readCount = vo.getReadCount();
            // A count of zero or less leaves unRead null and skips setUnreadNumber.
            if (readCount > 0) {
                faceInterWorkbenchVo.unRead = String.valueOf(readCount);
                faceInterWorkbenchVo.setUnreadNumber(readCount);
            }
            //服务端时间有变化时以当前时间作为展示时间，否则沿用保存的值
            String lastShowTime = vo.getShowtime();
            try {
                text = SpManager.getSP().getString("FACE_INTERVIEW_LAST_UPDATE"
                        + User.getInstance().getUid(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the stored string differs from the server's, showTime becomes the current millis
            // and the server string is saved. For example, stored "" and server "42" take this
            // branch and save "42". On the next call both are "42", so showTime is parsed from
            // "42". If the read throws, text stays "" and this first branch runs. If parsing
            // fails, showTime keeps whatever value an earlier call left in the shared static
            // field.
            if (!text.equals(lastShowTime)) {
                showTime = System.currentTimeMillis();
                try {
                    SpManager.getSP().setString("FACE_INTERVIEW_LAST_UPDATE"
                            + User.getInstance().getUid(), lastShowTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    showTime = Long.parseLong(text);
                } catch (NumberFormatException e) {
                }
            }
            faceInterWorkbenchVo.setTime(showTime);
            return faceInterWorkbenchVo;
        }
        return null;
    }

    /**
     * @return true 该条面试需要召回到工作台
     */
    public boolean isUserCode() {
        // Only the value 1 gives true; 0 or any other code gives false.
        return 1 == userCode;
    }

    /**
     * Resets the text form and the numeric form of the unread count together so that they stay in
     * step.
     */
    public void clearRead() {
        unRead = "0";
        setUnreadNumber(0);
    }

    @Override
    public int getType() {
        return 15;
    }
}
