/*
 * Decides whether a message's card is shown centred. It returns true only for universal_card1
 * through universal_card5 messages whose isCenterShow flag is set; null and every other show type
 * give false.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

public class IMCardLocation {
    /**
     * 需要卡片居中显示的消息
     *
     * @param message 消息类
     * @return 是否居中显示
     */
    public static boolean isCardCenterShow(IMMessage message) {
        if (message == null) {
            return false;
        }

        // Each case casts to the class that matches the show type string, so a message that
        // reports one of these types but is of another class throws ClassCastException.
        switch (message.getShowType()) {
            case "universal_card1":
                IMUniversalCard1Msg card1 = (IMUniversalCard1Msg) message;
                if (card1 != null && card1.isCenterShow) {
                    return true;
                }
                break;
            case "universal_card2":
                IMUniversalCard2Msg card2 = (IMUniversalCard2Msg) message;
                if (card2 != null && card2.isCenterShow) {
                    return true;
                }
                break;
            case "universal_card3":
                IMUniversalCard3Msg card3 = (IMUniversalCard3Msg) message;
                if (card3 != null && card3.isCenterShow) {
                    return true;
                }
                break;
            case "universal_card4":
                IMUniversalCard4Msg card4 = (IMUniversalCard4Msg) message;
                if (card4 != null && card4.isCenterShow) {
                    return true;
                }
                break;
            case "universal_card5":
                IMUniversalCard5Msg card5 = (IMUniversalCard5Msg) message;
                if (card5 != null && card5.isCenterShow) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
