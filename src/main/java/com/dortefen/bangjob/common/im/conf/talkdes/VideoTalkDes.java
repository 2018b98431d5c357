/*
 * Turns a talk whose latest message is an IMCallMsg into a preview label for the conversation
 * list. The call's callType picks the video or voice family of labels and finalState picks the
 * outcome. For states 0 to 2, isSentBySelf picks the wording so the label reads from the local
 * user's side. Null comes back when there is no last message, when the content is not a call
 * message, or when the state has no label.
 */
package com.dortefen.bangjob.common.im.conf.talkdes;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMCallMsg;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.interfaces.TalkDescribe;

public class VideoTalkDes implements TalkDescribe {

    @Override
    public String doDesc(Talk talk) {
        // Without a last message there is nothing to describe, so callers get null rather than an
        // empty label.
        Message lastmsg = talk.getLastMessage();
        if (lastmsg == null) {
            return null;
        }
        IMMessage msgcontent = lastmsg.getMsgContent();
        String placeholder = null;
        if (msgcontent instanceof IMCallMsg) {
            IMCallMsg video = (IMCallMsg) msgcontent;
            int callType = video.callType;
            // finalState drives the outcome label, and both switches map only 0, 1, 2, 3, 5 and 6.
            // Any other value, such as 4, falls to default and leaves placeholder null.
            int callMethod = video.finalState;
            // callType 2 是视频通话，其余为语音通话
            if (callType == 2) {
                switch (callMethod) {
                    case 0:
                        // The wording flips on whether the message was sent by the local user, so
                        // the same state 0 reads as the user's own cancellation or as the other
                        // party's.
                        if (msgcontent.message.isSentBySelf) {
                            placeholder = "[视频面试] 已取消";
                        } else {
                            placeholder = "[视频面试] 对方已取消";
                        }
                        break;
                    case 1:
                        // The attribution is reversed compared with state 0: when the local user
                        // sent the message, the refusal is credited to the other party.
                        if (msgcontent.message.isSentBySelf) {
                            placeholder = "[视频面试] 对方已拒绝";
                        } else {
                            placeholder = "[视频面试] 已拒绝";
                        }
                        break;
                    case 2:
                        if (msgcontent.message.isSentBySelf) {
                            placeholder = "[视频面试] 对方无应答";
                        } else {
                            placeholder = "[视频面试] 对方已取消";
                        }
                        break;
                    case 3:
                        // For a completed call the label appends IMUtils.getCallDuration of
                        // durationInSeconds, so the preview shows how long the call lasted.
                        placeholder = "[视频面试] 通话时长 " + IMUtils.getCallDuration(((IMCallMsg) msgcontent).durationInSeconds);
                        break;
                    case 5:
                        placeholder = "[视频面试] 对方忙线中";
                        break;
                    case 6:
                        placeholder = "[视频面试] 呼叫失败";
                        break;
                    default:
                        break;
                }

            } else {
                // Every callType other than 2 uses the voice labels, with the same state-to-label
                // mapping as the video branch.
                switch (callMethod) {
                    case 0:
                        if (msgcontent.message.isSentBySelf) {
                            placeholder = "[语音通话] 已取消";
                        } else {
                            placeholder = "[语音通话] 对方已取消";
                        }
                        break;
                    case 1:
                        if (msgcontent.message.isSentBySelf) {
                            placeholder = "[语音通话] 对方已拒绝";
                        } else {
                            placeholder = "[语音通话] 已拒绝";
                        }
                        break;
                    case 2:
                        if (msgcontent.message.isSentBySelf) {
                            placeholder = "[语音通话] 对方无应答";
                        } else {
                            placeholder = "[语音通话] 对方已取消";
                        }
                        break;
                    case 3:
                        placeholder = "[语音通话] 通话时长 " + IMUtils.getCallDuration(((IMCallMsg) msgcontent).durationInSeconds);
                        break;
                    case 5:
                        placeholder = "[语音通话] 对方忙线中";
                        break;
                    case 6:
                        placeholder = "[语音通话] 呼叫失败";
                        break;
                    default:
                        break;
                }
            }
        }
        return placeholder;
    }
}
