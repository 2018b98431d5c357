/*
 * Models a recalled chat message as a list item: it holds the plain notice text, a styled version
 * that may end in a "re-edit" link, and the modify record for the recall. showReEditStatus decides
 * whether that link may still be offered, and the view generator calls it while building the text.
 */
package com.dortefen.bangjob.common.im.msg.recall;

import android.text.SpannableStringBuilder;

import com.common.gmacs.msg.data.IMModifyMsg;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.bangjob.operations.utils.DateUtil;

public class RecallEditMessage extends AbstractMessage {


    /**
     * Re-edit window in milliseconds: 1000 * 60 * 4 = 240000, that is four minutes.
     */
    public static final int REVOKE_EDIT_MSG_MAX_TIME = 1000 * 60 * 4;

    /**
     * 撤回文本,没有重新编辑文本
     */
    private String withNoEditText;

    /**
     * 撤回文本 "重新编辑"
     */
    private SpannableStringBuilder spannableString;

    private IMModifyMsg mIMModifyMsg;


    public String getWithNoEditText() {
        return withNoEditText;
    }

    public void setWithNoEditText(String withNoEditText) {
        this.withNoEditText = withNoEditText;
    }

    public IMModifyMsg getIMModifyMsg() {
        return mIMModifyMsg;
    }

    public void setIMModifyMsg(IMModifyMsg IMModifyMsg) {
        mIMModifyMsg = IMModifyMsg;
    }

    public SpannableStringBuilder getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(SpannableStringBuilder spannableString) {
        this.spannableString = spannableString;
    }

    /**
     * True only when the original message was sent by this user, the modify record says the
     * original was text, its message is present, and under 240000 ms have passed since that
     * message's update time; for example 180000 ms ago gives true, 300000 ms ago gives false.
     */
    public boolean showReEditStatus() {
        boolean isSentBySelf = getOriMsg().isSentBySelf;
        boolean replacedMessageTextHasValue = mIMModifyMsg.isOriginMessageTextType();
        long nowMills = DateUtil.getNowMills();
        Message message = mIMModifyMsg.message;
        if (message == null) {
            return false;
        }
        long mMsgUpdateTime = mIMModifyMsg.message.mMsgUpdateTime;
        return isSentBySelf && replacedMessageTextHasValue && nowMills - mMsgUpdateTime < REVOKE_EDIT_MSG_MAX_TIME;
    }
}
