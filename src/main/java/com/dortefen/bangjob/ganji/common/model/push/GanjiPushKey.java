/*
 * Holds string constants used by push handling: a resume detail view key and the talent push type.
 */
package com.dortefen.bangjob.ganji.common.model.push;

public class GanjiPushKey {
    public static final String BJOB_GANJI_RESUME_DETIAL = "bjob:ganjiresumeDetailView";

    /**
     * 赶集简历推送服务端透出的类型
     */
    public static final String PUSH_TYPE_TALENT = "ganji_talent";
}
