/*
 * Serializable wrapper for one resume list item under data; serializing it also needs that item to
 * be Serializable.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;

import java.io.Serializable;

public class ResumeDetailResp58ToGJVo implements Serializable{

    private GanjiResumeListItemVo data;

    public GanjiResumeListItemVo getData() {
        return data;
    }

    public void setData(GanjiResumeListItemVo data) {
        this.data = data;
    }
}
