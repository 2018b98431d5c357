/*
 * Holds one entry of a live message flow and converts it to and from two stored forms. parseToDb
 * and parseLiveOperationMsgFlow copy fields to and from a JobMessageFlow, while
 * parseLivePushMsgFlow builds an entry from a JobAssistant and maps its numeric type onto
 * MsgFlowDataType. Entries order by msgTimestamp, so a sorted list runs from oldest to newest.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.dortefen.bangjob.common.model.orm.JobAssistant;
import com.dortefen.bangjob.common.model.orm.JobMessageFlow;
import com.dortefen.client.core.utils.DateUtil;

public class LiveMsgflowVo implements Comparable<LiveMsgflowVo> {

    /**
     * Kind of entry set by the parse methods: parseLiveOperationMsgFlow always picks the default
     * kind, and parseLivePushMsgFlow picks by the assistant's type code.
     */
    public enum MsgFlowDataType {
        //default
        LIVE_MSG_DEFAULT_TYPE,
        //order
        LIVE_MSG_ORDER_TYPE,
        //zhibo
        LIVE_MSG_LIVE_TYPE;
    }

    private long msgId;
    private int msgType;
    private String msgTitle;
    private String msgImageUrl;
    private String msgTextContent;
    private String msgUrl;
    private String msgTimeString;
    /**
     * Boxed, so it can hold null, but compareTo unboxes it through Long.compareTo, so every entry
     * being sorted needs a non-null value.
     */
    private Long msgTimestamp;
    private String msgTime;
    /**
     * Starts at 1, so a new entry counts as unread until a parse method or setUnRead copies
     * another value in.
     */
    private int unRead = 1;
    private MsgFlowDataType msgFlowDataType;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgImageUrl() {
        return msgImageUrl;
    }

    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }

    public String getMsgTextContent() {
        return msgTextContent;
    }

    public void setMsgTextContent(String msgTextContent) {
        this.msgTextContent = msgTextContent;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getMsgTimeString() {
        return msgTimeString;
    }

    public void setMsgTimeString(String msgTimeString) {
        this.msgTimeString = msgTimeString;
    }

    public Long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(Long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public MsgFlowDataType getMsgFlowDataType() {
        return msgFlowDataType;
    }

    public void setMsgFlowDataType(MsgFlowDataType msgFlowDataType) {
        this.msgFlowDataType = msgFlowDataType;
    }

    // 后台运营消息流
    public JobMessageFlow parseToDb() {
        // Copies every field except msgTimeString and msgFlowDataType into a new JobMessageFlow.
        // The kind is not stored, and parseLiveOperationMsgFlow sets it to the default on the way
        // back.
        JobMessageFlow flow = new JobMessageFlow();
        flow.setMsgTextContent(this.getMsgTextContent());
        flow.setMsgTitle(this.getMsgTitle());
        flow.setMsgId(this.getMsgId());
        flow.setMsgType(this.getMsgType());
        flow.setMsgImageUrl(this.getMsgImageUrl());
        flow.setMsgTimestamp(this.getMsgTimestamp());
        flow.setMsgTime(this.getMsgTime());
        flow.setMsgUrl(this.getMsgUrl());
        flow.setUnread(this.getUnRead());
        return flow;
    }

    public static LiveMsgflowVo parseLiveOperationMsgFlow(JobMessageFlow msg) {
        // Copies the stored fields back except msgType, which stays 0. Any exception while
        // copying, such as one from a null msg, is printed, and the object is still returned with
        // whatever fields were set before it.
        LiveMsgflowVo vo = null;

        try {
            vo = new LiveMsgflowVo();
            vo.setMsgTextContent(msg.getMsgTextContent());
            vo.setMsgTitle(msg.getMsgTitle());
            vo.setMsgId(msg.getMsgId());
            vo.setMsgFlowDataType(MsgFlowDataType.LIVE_MSG_DEFAULT_TYPE);
            vo.setMsgImageUrl(msg.getMsgImageUrl());
            vo.setMsgTimestamp(msg.getMsgTimestamp());
            vo.setMsgTime(msg.getMsgTime());
            vo.setMsgUrl(msg.getMsgUrl());
            vo.setUnRead(msg.getUnread());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;

    }

    // 推送消息流
    public static LiveMsgflowVo parseLivePushMsgFlow(JobAssistant msg) {
        // msgId and msgType are not set here and stay 0, and msgTimeString stays null.
        LiveMsgflowVo vo = null;
        try {
            vo = new LiveMsgflowVo();
            vo.setMsgTextContent(msg.getContent());
            vo.setMsgTitle(msg.getTitle());
            vo.setMsgTimestamp(msg.getTime());
            // The same time value is kept raw for sorting and formatted with a year-month-day
            // hour:minute pattern for display.
            vo.setMsgTime(DateUtil.getFormatTime(msg.getTime(), "yyyy-MM-dd HH:mm"));
            vo.setMsgUrl(msg.getUrl());
            vo.setUnRead(msg.getUnread());
            // Type 11 maps to the order kind and 12 to the live kind; any other code, including 0,
            // maps to the default kind.
            if (msg.getType() == 11) {
                // order
                vo.setMsgFlowDataType(MsgFlowDataType.LIVE_MSG_ORDER_TYPE);
            } else if (msg.getType() == 12) {
                vo.setMsgFlowDataType(MsgFlowDataType.LIVE_MSG_LIVE_TYPE);
            } else {
                vo.setMsgFlowDataType(MsgFlowDataType.LIVE_MSG_DEFAULT_TYPE);
            }
            // The image URL comes from reserve2 only when it is neither null nor empty; otherwise
            // msgImageUrl stays null.
            if (!TextUtils.isEmpty(msg.getReserve2())) {
                vo.setMsgImageUrl(msg.getReserve2());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }


    @Override
    public String toString() {
        return "LiveMsgflowVo{" +
                "msgId=" + msgId +
                ", msgType=" + msgType +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgImageUrl='" + msgImageUrl + '\'' +
                ", msgTextContent='" + msgTextContent + '\'' +
                ", msgUrl='" + msgUrl + '\'' +
                ", msgTimeString='" + msgTimeString + '\'' +
                ", msgTimestamp=" + msgTimestamp +
                ", msgTime='" + msgTime + '\'' +
                ", unRead=" + unRead +
                '}';
    }

    @Override
    public int compareTo(LiveMsgflowVo another) {
        // Ascending by timestamp: an entry at 100 compared with one at 200 gives a negative
        // number, so sorting puts the earlier one first.
        return msgTimestamp.compareTo(another.getMsgTimestamp());
    }

}
