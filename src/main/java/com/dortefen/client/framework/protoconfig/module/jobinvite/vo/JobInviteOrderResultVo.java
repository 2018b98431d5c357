/*
 * Holds one page of JobInviteOrderVo items together with the FontBean that goes with them. The
 * list and the bean are set on their own; paserFontBean fills the bean from JSON only if no bean
 * has been set yet.
 */
package com.dortefen.client.framework.protoconfig.module.jobinvite.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.util.List;

import org.json.JSONObject;

public class JobInviteOrderResultVo {

    private List<JobInviteOrderVo> list;

    private FontBean fontBean;

    public List<JobInviteOrderVo> getList() {
        return list;
    }

    public void setList(List<JobInviteOrderVo> list) {
        this.list = list;
    }

    public FontBean getFontBean() {
        return fontBean;
    }

    public void setFontBean(FontBean fontBean) {
        this.fontBean = fontBean;
    }


    /**
     * Parses only when no bean is held and the JSON is non-null, so whichever bean arrives first,
     * parsed or set, is kept and later calls do nothing. Calling setFontBean(null) makes parsing
     * possible again.
     */
    public void paserFontBean(JSONObject jsonObject) {
        if (fontBean == null && jsonObject != null) {
            fontBean = FontBean.parse(jsonObject);
        }
    }

    @Override
    public String toString() {
        return "JobInviteOrderResultVo{" +
                "list=" + list +
                ", fontBean=" + fontBean +
                '}';
    }
}
