/*
 * Holds a video interview list reply: the items, an interview state, texts and URLs for a header
 * button, a popup and a bottom area, a total count, and font data. It has plain getters and
 * setters only, and nothing is validated or derived.
 */
package com.dortefen.bangjob.common.im.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.util.List;

public class VideoInterviewListResultVo {

    /**
     * getList hands out the stored list itself, so changes made through it change this object.
     */
    private List<VideoInterviewItemVo> list;
    private int interviewstate;
    private String openbtntext;//状态为3的时候，表示最上面的刷新按钮文案
    private String interviewurl;
    private String bottomtext;
    private String bottomurl;
    private String opentitle;//状态为3的时候，表示弹窗头部标题
    private String opensubtitle;//状态为3的时候，表示弹窗主文案
    private int totalcount; //面试总数
    private FontBean fontData;

    public List<VideoInterviewItemVo> getList() {
        return list;
    }

    public void setList(List<VideoInterviewItemVo> list) {
        this.list = list;
    }

    public int getInterviewstate() {
        return interviewstate;
    }

    public void setInterviewstate(int interviewstate) {
        this.interviewstate = interviewstate;
    }

    public String getOpenbtntext() {
        return openbtntext;
    }

    public void setOpenbtntext(String openbtntext) {
        this.openbtntext = openbtntext;
    }

    public String getInterviewurl() {
        return interviewurl;
    }

    public void setInterviewurl(String interviewurl) {
        this.interviewurl = interviewurl;
    }

    public String getBottomtext() {
        return bottomtext;
    }

    public void setBottomtext(String bottomtext) {
        this.bottomtext = bottomtext;
    }

    public String getBottomurl() {
        return bottomurl;
    }

    public void setBottomurl(String bottomurl) {
        this.bottomurl = bottomurl;
    }

    public String getOpentitle() {
        return opentitle;
    }

    public void setOpentitle(String opentitle) {
        this.opentitle = opentitle;
    }

    public String getOpensubtitle() {
        return opensubtitle;
    }

    public void setOpensubtitle(String opensubtitle) {
        this.opensubtitle = opensubtitle;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    /**
     * The accessors are named FontBean while the field is fontData. A getter-based mapper sees the
     * property fontBean, while a field-based one sees fontData.
     */
    public FontBean getFontBean() {
        return fontData;
    }

    public void setFontBean(FontBean fontData) {
        this.fontData = fontData;
    }
}
