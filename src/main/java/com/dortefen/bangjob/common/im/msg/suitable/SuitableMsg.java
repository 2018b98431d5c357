/*
 * View model for the interest card, filled by ImSuitableConverter and shown by SuitableGen, which
 * reads mCurrentStatus against CardStatus and changes it when a button is tapped.
 */
package com.dortefen.bangjob.common.im.msg.suitable;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

import java.util.List;

public class SuitableMsg extends AbstractMessage {

    public List<SuitButtonDTO> items;// 按钮列表显示

    public String title;// 消息文本

    public String bizID;

    public String subTitle;

    public String sendText;

    public String type;

    public String extra;

    public int mCurrentStatus;

    /**
     * Values stored in mCurrentStatus on both this model and SuitableMessage; 0 is also what a
     * missing status parses to, so such a card shows as unclicked.
     */
    public interface CardStatus {

        //未点击
        int UN_CLICK = 0;
        //已同意
        int AGREE = 1;
        //不合适
        int DISAGREE = 2;


    }

    public SuitableMsg(List<SuitButtonDTO> items, String title, String bizID,
                       String subTitle, String sendText, String type, String extra, int mCurrentStatus) {
        this.items = items;
        this.title = title;
        this.bizID = bizID;
        this.subTitle = subTitle;
        this.sendText = sendText;
        this.type = type;
        this.extra = extra;
        this.mCurrentStatus = mCurrentStatus;
    }
}
