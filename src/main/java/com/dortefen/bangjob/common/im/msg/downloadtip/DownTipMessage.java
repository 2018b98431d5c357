/*
 * Holds the display data of a download tip row: the HTML tip text and the resume item opened when
 * the tip is tapped. DownTipMessageConverter copies both over from IMDownTipMessage.
 */
package com.dortefen.bangjob.common.im.msg.downloadtip;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

public class DownTipMessage extends AbstractMessage {

    private String tip;

    private JobResumeListItemVo vo;

    public JobResumeListItemVo getVo() {
        return vo;
    }

    public void setVo(JobResumeListItemVo vo) {
        this.vo = vo;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
