/*
 * Maps a raw IM message to its UI model: an IMVideoInterviewTipMessage becomes a new, empty
 * VideoInterviewTipMessage, and any other type yields null.
 */
package com.dortefen.bangjob.common.im.msg.videointerviewtip;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class VideoInterviewTipConverter extends BaseMsgToVMsgConverter {

	@Override
	protected UIMessage imMsgToMsg(IMMessage msg) {
		if (msg instanceof IMVideoInterviewTipMessage) {
			return new VideoInterviewTipMessage();
		}
		return null;
	}
}
