/*
 * A list of quick message strings, filled from the msglist JSON key.
 */
package com.dortefen.bangjob.common.im.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickMsgListVo {

    @SerializedName("msglist")
    public List<String> msglist;

}
