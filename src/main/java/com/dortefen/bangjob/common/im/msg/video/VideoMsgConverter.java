/*
 * Turns an IM call record into a VideoMessage whose only content is a tip string. imMsgToMsg picks
 * the text from the call's finalState and, for some states, from whether the local user sent the
 * record. afterAssigning then marks state-6 records as send failures once the base assignment has
 * run.
 */
package com.dortefen.bangjob.common.im.msg.video;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMCallMsg;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public class VideoMsgConverter extends BaseMsgToVMsgConverter {
	@Override
	protected UIMessage imMsgToMsg(IMMessage srcMsg) {
		if (srcMsg instanceof IMCallMsg) {
			IMCallMsg callMsg = (IMCallMsg) srcMsg;
			int callType = callMsg.callType;
			int finalState = callMsg.finalState;

			String text = "";
			// States not listed here, for example 4, leave text as the empty string, and the row
			// shows a blank tip.
			switch (finalState) {
				case 5:
					text = "对方忙线中";
					break;
				case 1:
					// The same state reads differently by direction: the sender sees that the
					// other side declined, while the receiver sees that it was declined.
					text = srcMsg.message.isSentBySelf ? "对方已拒绝" : "已拒绝";
					break;
				case 2:
					text = srcMsg.message.isSentBySelf ? "对方无应答" : "对方已取消";
					break;
				case 3:
					text = "通话时长 " + IMUtils.getCallDuration(callMsg.durationInSeconds);
					break;
				case 6:
					text = "呼叫失败";
					break;
				case 0:
					text = srcMsg.message.isSentBySelf ? "已取消" : "对方已取消";
					break;
			}

			VideoMessage videoMessage = new VideoMessage();
			videoMessage.setTip(text);

			return videoMessage;
		}
		return null;
	}

	@Override
	protected void afterAssigning(IMMessage srcMsg, UIMessage abstractMessage) {
		super.afterAssigning(srcMsg, abstractMessage);
		// a failed call is shown as a failed send
		if (srcMsg instanceof IMCallMsg && (((IMCallMsg) srcMsg).finalState == 6)
				&& abstractMessage instanceof AbstractMessage) {
			((AbstractMessage) abstractMessage).setSendFail(true);
		}
	}
}
