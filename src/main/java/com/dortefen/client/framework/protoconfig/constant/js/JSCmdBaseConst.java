/*
 * Base web bridge constants, two file suffixes and two binding names, inherited by JSCmdConst.
 */
package com.dortefen.client.framework.protoconfig.constant.js;

public interface JSCmdBaseConst {

    /******************************************基础***************************************************/
    String CSS_SUFFIX = ".css";
    /**
     * File name endings, each including the leading dot.
     */
    String JS_SUFFIX = ".js";

    // 赶集绑定值
    String GANJI_M_APPLICATION = "ganjiMApplication";
    // 智聊绑定值
    String ZCM_M_APPLICATION = "zcmMApplication";
}
