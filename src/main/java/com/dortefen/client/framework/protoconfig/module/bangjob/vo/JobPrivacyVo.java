package com.dortefen.client.framework.protoconfig.module.bangjob.vo;

/**
 * 隐私协议更新弹框: its version (code) and the texts of the dialog (content is HTML).
 */
public class JobPrivacyVo {
    public int code;
    public String title;
    /**
     * content is HTML, so it needs HTML rendering rather than plain text.
     */
    public String content;
    public String button;
}
