/*
 * Carries only the rich tip text of a plain tip. SDKTipMessageConverter fills it, and
 * SDKTipItemViewGen shows it.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;

/**
 * 未通过提示的消息体内容Model
 */
public class SDKTipMessage extends AbstractMessage{


    private RichText.MySpannableStringBuilder tip;

    public RichText.MySpannableStringBuilder getTip() {
        return tip;
    }

    public void setTip(RichText.MySpannableStringBuilder tip) {
        this.tip = tip;
    }
}
