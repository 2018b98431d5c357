/*
 * Keeps two independent on/off flags per pair of source and friend id through JobSwitchUtil. One
 * flag records that the ask-for-resume card was inserted into the chat, and the other records that
 * the request was sent. Labels are built by joining a fixed prefix, the source and the friend id.
 * For example, source 1 and friend "abc" give "lable_is_click_ask_for_resume_1_abc". These methods
 * only ever set the flags to FLAG_ON and never clear them.
 */
package com.dortefen.bangjob.common.im.msg.askforresume;

import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.client.framework.constant.JobSwitchUtil;

public class AskforResumeUtils {

	public static void insertAskForResumeMessage(int source, String friendId, String infoId) {
		// Once the inserted flag is on for this pair, later calls return without adding a second
		// card.
		if (hasAskForResumeMessage(source, friendId)) {
			return;
		}
		IMAskForResumeMessage imMessage = new IMAskForResumeMessage();
		imMessage.setInfoId(infoId);
		IMMessageMgr.insertLocalMessage(imMessage, friendId, source, false);
		// Set after the local insert, so the card is already in the chat when the guard starts
		// rejecting repeats.
		setAskForResumeMessage(source, friendId);
	}

	public static boolean hasAskForResumeMessage(int source, String friendId) {
		String label = "lable_is_sava_ask_for_message_" + source + "_" + friendId;
		return JobSwitchUtil.FLAG_ON == JobSwitchUtil.getInstance().getFlag(label);
	}

	public static void setAskForResumeMessage(int source, String friendId) {
		String label = "lable_is_sava_ask_for_message_" + source + "_" + friendId;
		JobSwitchUtil.getInstance().setFlag(label, JobSwitchUtil.FLAG_ON);
	}

	/**
	 * Read by the view generator to choose the button's enabled state. It is set only after a
	 * successful send.
	 */
	public static boolean hasClickAskForResume(int source, String friendId) {
		String label = "lable_is_click_ask_for_resume_" + source + "_" + friendId;
		return JobSwitchUtil.FLAG_ON == JobSwitchUtil.getInstance().getFlag(label);
	}

	public static void setClickAskForResume(int source, String friendId) {
		String label = "lable_is_click_ask_for_resume_" + source + "_" + friendId;
		JobSwitchUtil.getInstance().setFlag(label, JobSwitchUtil.FLAG_ON);
	}
}
