/*
 * Holds what a video resume player works with: candidate info, video and image URLs, tags,
 * dialogue sets, segment end times, questions and delivery ids, plus paging fields.
 * getNotNullDeliverIdList repairs deliverIdList on read so that callers never receive null.
 * SuitableType and ReportType give names to the int values of the state fields.
 */
package com.dortefen.client.module.video.vo;

import com.google.gson.annotations.SerializedName;

import com.dortefen.client.framework.protoconfig.module.video.vo.AIVideoReportTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AIVideoPlayerVo implements Serializable {
    private static final long serialVersionUID = -796605111837383293L;

    /**
     * Starts as an empty list rather than null, as question and deliverIdList also do.
     */
    public List<AIVideoReportTag> jbinfo = new ArrayList<>();
    public List<String> suitTagList;
    public List<String> unsuitTagList;//不合适标签信息
    public List<Long> segmentEndTime;
    /**
     * 1:合适 2:不合适
     */
    public int suitablestate;
    public String width;
    public String height;

    /**
     * 简历状态 0：正常 1:已撤回
     */
    public int resumeState;

    /**
     * 也是状态 1:人才中心简历详情 0:其他
     */
    public int jbstate;
    public String icon;
    public String name;
    public String position;
    public String videourl;
    public String imageurl;
    public String deliverid;
    /**
     * The JSON key infoid fills jobInfoId.
     */
    @SerializedName("infoid")
    public long jobInfoId;
    public List<AIVideoLrc> videoLrcs;
    public List<String> question = new ArrayList<>();
    public List<String> deliverIdList = new ArrayList<>();
    public boolean isTextVideo;
    @SerializedName(value = "skiptitle")
    public String questionMoreText;
    /**
     * Starts at 1, while pageIndex starts at -1.
     */
    public int lastNoDeletePageIndex = 1;


    /**
     * 分页加载相关
     */
    public int pageIndex = -1;
    /**
     * Paging defaults are pageIndex -1, pageSize 60 and hasNext true until something reassigns
     * them.
     */
    public int pageSize = 60;
    public boolean hasNext = true;

    /**
     * Never returns null. A null list is replaced with an empty one, and an empty list gets
     * deliverid added; for example, deliverid "42" with no list yields ["42"]. The change is
     * written back to the field, so later reads see the added entry. A null deliverid yields a
     * one-element list holding null.
     */
    public List<String> getNotNullDeliverIdList() {
        if (deliverIdList == null) {
            deliverIdList = new ArrayList<>();
        }
        if (deliverIdList.size() == 0) {
            deliverIdList.add(deliverid);
        }
        return deliverIdList;
    }

    /**
     * Adds 0 for the unmarked state next to the 1 and 2 documented on suitablestate.
     */
    public interface SuitableType {
        int STATE_NO_SIGN = 0;
        int STATE_IS_SUITABLE = 1;
        int STATE_IS_NO_SUITABLE = 2;
    }

    public interface ReportType {
        int STATE_NO_REPORT = 0;
        int STATE_IS_REPORT = 1;
    }

}
