/*
 * Converts a bangbang_text message for display by handing its raw XML to IMBangBangTextMsg's
 * static parser. Other message types yield null, and the parser itself can also return null.
 */
package com.dortefen.bangjob.common.im.msg.bangtext;

import com.common.gmacs.msg.IMMessage;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;

public class BangbangTextConverter extends BaseMsgToVMsgConverter {

	@Override
	protected UIMessage imMsgToMsg(IMMessage message) {
		if (message instanceof IMBangBangTextMsg) {
			return IMBangBangTextMsg.parseNormalMsgFromBangbangTextXml(((IMBangBangTextMsg) message).data);
		}
		return null;
	}

}
