/*
 * UI model for an unsupported message; its content is always the same placeholder string.
 */
package com.dortefen.bangjob.common.im.msg.error;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class UnknownUIMessage extends AbstractMessage {
    private static final String content = "【当前版本暂不支持该消息展示】";
    static {
        ZCMTrace.traceDev("dev_tinker_fix_im_unknown_msg");
    }

    public String getContent() {
        return content;
    }
}
