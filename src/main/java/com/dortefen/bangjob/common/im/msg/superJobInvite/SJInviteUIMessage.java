/*
 * Carries the invitation card data to the view layer. It has the same fields as ImSJInviteMessage,
 * plus the status values that the view code compares against.
 */
package com.dortefen.bangjob.common.im.msg.superJobInvite;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

import java.util.List;

/**
 * 超级名片
 */
public class SJInviteUIMessage extends AbstractMessage {

    public String type;
    public String infoId;
    public String content;
    public List<NeedOrInterestBtnDTO> buttons;
    public long sendCardTime;
    public long cardExpirationTime;
    public String extra;
    public ZPOptionsDTO zpOptions;
    /**
     * Changed in place by the view's click callbacks, together with the copy held in the original
     * message.
     */
    public String mCurrentStatus;

    //卡片接受状态
    public interface CardStatus {
        /**
         * Default status: the view treats a null or empty status as this value and shows the two
         * buttons.
         */
        String NO_CLICK_STATUE = "no_click";
        String ACCEPT_STATUE = "accept";
        String CANCEL_STATUE = "cancel";
    }

    /**
     * Stores the arguments as given, without copying; buttons and zpOptions may be null.
     */
    public SJInviteUIMessage(String type, String infoId, String content, List<NeedOrInterestBtnDTO> buttons,
                             long sendCardTime, long cardExpirationTime, String extra, ZPOptionsDTO zpOptions, String mCurrentStatus) {
        this.type = type;
        this.infoId = infoId;
        this.content = content;
        this.buttons = buttons;
        this.sendCardTime = sendCardTime;
        this.cardExpirationTime = cardExpirationTime;
        this.extra = extra;
        this.zpOptions = zpOptions;
        this.mCurrentStatus = mCurrentStatus;
    }
}
