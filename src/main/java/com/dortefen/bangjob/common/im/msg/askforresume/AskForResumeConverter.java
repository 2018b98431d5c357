/*
 * Turns an incoming IMAskForResumeMessage into the AskForResumeMessage used for display, copying
 * only its infoId. Any other message type gives null.
 */
package com.dortefen.bangjob.common.im.msg.askforresume;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class AskForResumeConverter extends BaseMsgToVMsgConverter {

	@Override
	protected UIMessage imMsgToMsg(IMMessage message) {
		if (message instanceof IMAskForResumeMessage) {
			AskForResumeMessage imMsg = new AskForResumeMessage();
			imMsg.setInfoId(((IMAskForResumeMessage) message).getInfoId());
			return imMsg;
		}
		return null;
	}

}
