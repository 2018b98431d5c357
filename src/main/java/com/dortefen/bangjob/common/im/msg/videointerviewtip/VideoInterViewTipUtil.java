/*
 * Builds an empty video interview tip message and has the message manager insert it locally into
 * the conversation with the given contact.
 */
package com.dortefen.bangjob.common.im.msg.videointerviewtip;

import com.dortefen.bangjob.common.im.core.IMMessageMgr;

public class VideoInterViewTipUtil {

	/**
	 * 在与该联系人的会话中插入一条本地视频面试提示消息
	 */
	public static void insertVideoInterviewTip(int fromSource,String from) {
		IMVideoInterviewTipMessage msg = new IMVideoInterviewTipMessage();
		IMMessageMgr.insertLocalMessage(msg, from,fromSource, false, true, true);
	}
}
