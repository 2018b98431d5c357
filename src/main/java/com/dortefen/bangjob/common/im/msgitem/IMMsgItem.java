/*
 * Enum whose constructor ties a message type and its original type to the raw message class, UI
 * message class, converter class and row view generator class. It declares no constants, so no
 * instance exists to read these fields from.
 */
package com.dortefen.bangjob.common.im.msgitem;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.interfaces.MsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.TalkDescribe;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public enum IMMsgItem {

    /**
     * The lone semicolon closes the empty constant list, which Java requires before the fields.
     */
    ;

    String msgType;

    String originalMsgType;

    Class<IMMessage> originalMsgBean;

    Class<UIMessage> msgBean;

    Class<MsgToVMsgConverter> msgConvert;

    Class<TalkDescribe> talkDescribe;

    Class<ItemViewGeneator> layoutGenerator;

    IMMsgItem(String msgType, String originalMsgType,
            Class<IMMessage> originalMsgBean, Class<UIMessage> msgBean,
            Class<MsgToVMsgConverter> msgConvert,
            Class<ItemViewGeneator> layoutGenerator) {
        this.msgType = msgType;
        this.originalMsgType = originalMsgType;
        this.originalMsgBean = originalMsgBean;
        this.msgBean = msgBean;
        this.msgConvert = msgConvert;
        this.layoutGenerator = layoutGenerator;
    }

}
