/*
 * UI-side marker for video interview tips, adding nothing to AbstractMessage.
 */
package com.dortefen.bangjob.common.im.msg.videointerviewtip;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

public class VideoInterviewTipMessage extends AbstractMessage {
}
